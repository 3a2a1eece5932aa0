/*
 * Maps the attributes of LoteProdutoAcabadoInfo for the Criteria API. It shares many date,
 * quantity and status attributes with LoteMateriaPrimaInfo_ but lacks dataNecessidade,
 * qtdNecessaria, qtdVolumes and several other dates. It links back to a LoteProdutoAcabado through
 * lotePa and adds tempoRealLiberacao. Each volatile field is null until the provider builds the
 * metamodel, while the constants are plain compile-time strings.
 */
package br.com.pritatec.model;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = LoteProdutoAcabadoInfo.class)
public abstract class LoteProdutoAcabadoInfo_ {

    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, String> obsCq;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, Date> created;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, Date> dataStatus;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, Date> dataDoc;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, Date> dataLiberado;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, Integer> version;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, Date> prevLiberacao;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, BigDecimal> qtdEstoque;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, Date> dataEntrada;
    /**
     * lotePa here is typed LoteProdutoAcabado, while LoteProdutoAcabado_.lotePa is a String. The
     * same name refers to different attributes on each entity, so the constant must be paired with
     * the right root.
     */
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, LoteProdutoAcabado> lotePa;
    /**
     * tempoRealLiberacao and tempoEstimadoLiberacao are Strings, so ordering and comparing them is
     * textual, not numeric or by date.
     */
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, String> tempoRealLiberacao;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, String> tempoEstimadoLiberacao;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, Long> id;
    public static volatile SingularAttribute<LoteProdutoAcabadoInfo, String> status;

    public static final String OBS_CQ = "obsCq";
    public static final String CREATED = "created";
    public static final String DATA_STATUS = "dataStatus";
    public static final String DATA_DOC = "dataDoc";
    public static final String DATA_LIBERADO = "dataLiberado";
    public static final String VERSION = "version";
    public static final String PREV_LIBERACAO = "prevLiberacao";
    public static final String QTD_ESTOQUE = "qtdEstoque";
    public static final String DATA_ENTRADA = "dataEntrada";
    public static final String LOTE_PA = "lotePa";
    public static final String TEMPO_REAL_LIBERACAO = "tempoRealLiberacao";
    public static final String TEMPO_ESTIMADO_LIBERACAO = "tempoEstimadoLiberacao";
    public static final String ID = "id";
    public static final String STATUS = "status";

}
