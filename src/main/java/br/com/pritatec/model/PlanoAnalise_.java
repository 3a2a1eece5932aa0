/*
 * Declares the attributes of PlanoAnalise for Criteria queries: links to Setor, AnaliseTipo,
 * Metodologia and Analise, plus three Integer lead-time values and a descricao. The provider fills
 * the fields at startup, and the constants give their names.
 */
package br.com.pritatec.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = PlanoAnalise.class)
public abstract class PlanoAnalise_ {

	public static volatile SingularAttribute<PlanoAnalise, Setor> setor;
	public static volatile SingularAttribute<PlanoAnalise, AnaliseTipo> analiseTipo;
	public static volatile SingularAttribute<PlanoAnalise, Metodologia> metodologia;
	/**
	 * The three lead-time attributes are all Integer, so they can be combined in one arithmetic
	 * expression, e.g. cb.diff(root.get(leadTimeMax), root.get(leadTimeMin)).
	 */
	public static volatile SingularAttribute<PlanoAnalise, Integer> leadTimeMedio;
	public static volatile SingularAttribute<PlanoAnalise, Analise> analise;
	public static volatile SingularAttribute<PlanoAnalise, Integer> leadTimeMin;
	public static volatile SingularAttribute<PlanoAnalise, Long> id;
	public static volatile SingularAttribute<PlanoAnalise, Integer> leadTimeMax;
	public static volatile SingularAttribute<PlanoAnalise, Integer> version;
	public static volatile SingularAttribute<PlanoAnalise, String> descricao;

	public static final String SETOR = "setor";
	public static final String ANALISE_TIPO = "analiseTipo";
	public static final String METODOLOGIA = "metodologia";
	public static final String LEAD_TIME_MEDIO = "leadTimeMedio";
	public static final String ANALISE = "analise";
	public static final String LEAD_TIME_MIN = "leadTimeMin";
	public static final String ID = "id";
	public static final String LEAD_TIME_MAX = "leadTimeMax";
	public static final String VERSION = "version";
	public static final String DESCRICAO = "descricao";

}
