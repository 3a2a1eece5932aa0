/*
 * Exposes the attributes of LoteProdutoAcabadoStatus for typed queries. It holds the same set as
 * LoteMateriaPrimaStatus_ except that the parent link is lotePa, typed LoteProdutoAcabado, in
 * place of lote. The fields are assigned by the provider during startup, and the constants repeat
 * their names.
 */
package br.com.pritatec.model;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = LoteProdutoAcabadoStatus.class)
public abstract class LoteProdutoAcabadoStatus_ {

    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, String> obs;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, String> celula;
    /**
     * statusDataHora, conferidoDataHora and previsaoDataHora are java.util.Date, so cb.between or
     * cb.lessThan on them take Date bounds.
     */
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, Date> statusDataHora;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, Date> conferidoDataHora;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, Date> previsaoDataHora;
    /**
     * Because the parent link is named lotePa here and lote on the raw-material status, code that
     * handles both status kinds cannot share one attribute name string and needs each entity's own
     * constant.
     */
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, LoteProdutoAcabado> lotePa;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, PlanoAnalise> planoAnalise;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, Boolean> programado;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, Boolean> conferido;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, Long> id;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, AnaliseStatus> analiseStatus;
    public static volatile SingularAttribute<LoteProdutoAcabadoStatus, Integer> version;

    public static final String OBS = "obs";
    public static final String CELULA = "celula";
    public static final String STATUS_DATA_HORA = "statusDataHora";
    public static final String CONFERIDO_DATA_HORA = "conferidoDataHora";
    public static final String PREVISAO_DATA_HORA = "previsaoDataHora";
    public static final String LOTE_PA = "lotePa";
    public static final String PLANO_ANALISE = "planoAnalise";
    public static final String PROGRAMADO = "programado";
    public static final String CONFERIDO = "conferido";
    public static final String ID = "id";
    public static final String ANALISE_STATUS = "analiseStatus";
    public static final String VERSION = "version";

}
