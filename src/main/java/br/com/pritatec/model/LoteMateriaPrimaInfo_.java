/*
 * Lists the typed attributes of LoteMateriaPrimaInfo so Criteria queries can filter, sort and join
 * on them with compile-time type checks. Every SingularAttribute field stays null until the JPA
 * provider initialises the metamodel, so it must not be read in static initialisers or before the
 * EntityManagerFactory exists. The String constants carry the same names and are usable at any
 * time.
 */
package br.com.pritatec.model;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = LoteMateriaPrimaInfo.class)
public abstract class LoteMateriaPrimaInfo_ {

	/**
	 * volatile lets the values the provider writes at startup be seen by every thread that later
	 * builds a query.
	 */
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, String> obsCq;
	/**
	 * lote is typed LoteMateriaPrima, so
	 * root.get(LoteMateriaPrimaInfo_.lote).get(LoteMateriaPrima_.lote) yields a Path<String> that
	 * reaches the String lote field of the linked LoteMateriaPrima.
	 */
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, LoteMateriaPrima> lote;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> created;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> dataNecessidade;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, String> unidMedida;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> dataStatus;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> dataCq;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> dataAmostragem;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> dataDoc;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> dataLiberado;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Integer> version;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> dataVenciamento;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> prevLiberacao;
	/**
	 * The quantities are BigDecimal, so a predicate such as cb.greaterThan(root.get(qtdEstoque),
	 * BigDecimal.ZERO) needs BigDecimal operands. qtdVolumes is a plain Integer count.
	 */
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, BigDecimal> qtdEstoque;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Integer> qtdVolumes;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Date> dataEntrada;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, BigDecimal> qtdNecessaria;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, String> tempoEstimadoLiberacao;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, Long> id;
	public static volatile SingularAttribute<LoteMateriaPrimaInfo, String> status;

	/**
	 * These constants mirror the fields one for one, so renaming an entity field means changing
	 * both the attribute field and its constant.
	 */
	public static final String OBS_CQ = "obsCq";
	public static final String LOTE = "lote";
	public static final String CREATED = "created";
	public static final String DATA_NECESSIDADE = "dataNecessidade";
	public static final String UNID_MEDIDA = "unidMedida";
	public static final String DATA_STATUS = "dataStatus";
	public static final String DATA_CQ = "dataCq";
	public static final String DATA_AMOSTRAGEM = "dataAmostragem";
	public static final String DATA_DOC = "dataDoc";
	public static final String DATA_LIBERADO = "dataLiberado";
	public static final String VERSION = "version";
	public static final String DATA_VENCIAMENTO = "dataVenciamento";
	public static final String PREV_LIBERACAO = "prevLiberacao";
	public static final String QTD_ESTOQUE = "qtdEstoque";
	public static final String QTD_VOLUMES = "qtdVolumes";
	public static final String DATA_ENTRADA = "dataEntrada";
	public static final String QTD_NECESSARIA = "qtdNecessaria";
	public static final String TEMPO_ESTIMADO_LIBERACAO = "tempoEstimadoLiberacao";
	public static final String ID = "id";
	public static final String STATUS = "status";
}
