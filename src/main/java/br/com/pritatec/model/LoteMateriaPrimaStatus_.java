/*
 * Exposes the attributes of LoteMateriaPrimaStatus to the Criteria API, linking each status row to
 * its LoteMateriaPrima through lote and to a PlanoAnalise and an AnaliseStatus. The provider
 * assigns the volatile fields at startup, and the String constants repeat their names for
 * name-based access.
 */
package br.com.pritatec.model;

import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = LoteMateriaPrimaStatus.class)
public abstract class LoteMateriaPrimaStatus_ {

	public static volatile SingularAttribute<LoteMateriaPrimaStatus, String> obs;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, String> celula;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, Date> statusDataHora;
	/**
	 * Navigating root.get(lote) reaches the parent lot, so a query can select every status row of
	 * one LoteMateriaPrima by comparing lote with that entity.
	 */
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, LoteMateriaPrima> lote;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, Date> conferidoDataHora;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, Date> previsaoDataHora;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, PlanoAnalise> planoAnalise;
	/**
	 * programado and conferido are typed Boolean, so they can be passed straight to cb.isTrue or
	 * cb.isFalse as predicates.
	 */
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, Boolean> programado;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, Boolean> conferido;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, Long> id;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, AnaliseStatus> analiseStatus;
	public static volatile SingularAttribute<LoteMateriaPrimaStatus, Integer> version;

	public static final String OBS = "obs";
	public static final String CELULA = "celula";
	public static final String STATUS_DATA_HORA = "statusDataHora";
	public static final String LOTE = "lote";
	public static final String CONFERIDO_DATA_HORA = "conferidoDataHora";
	public static final String PREVISAO_DATA_HORA = "previsaoDataHora";
	public static final String PLANO_ANALISE = "planoAnalise";
	public static final String PROGRAMADO = "programado";
	public static final String CONFERIDO = "conferido";
	public static final String ID = "id";
	public static final String ANALISE_STATUS = "analiseStatus";
	public static final String VERSION = "version";
}
