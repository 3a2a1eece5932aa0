/*
 * Exposes the attributes of PlanoAnaliseReagente for typed Criteria queries; the entity links a
 * PlanoAnalise to a Reagente with an UnidadeMedida and a quantity. The provider sets the fields,
 * and the constants give their names.
 */
package br.com.pritatec.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = PlanoAnaliseReagente.class)
public abstract class PlanoAnaliseReagente_ {

	public static volatile SingularAttribute<PlanoAnaliseReagente, String> obs;
	public static volatile SingularAttribute<PlanoAnaliseReagente, PlanoAnalise> planoAnalise;
	public static volatile SingularAttribute<PlanoAnaliseReagente, UnidadeMedida> unidade;
	public static volatile SingularAttribute<PlanoAnaliseReagente, Long> id;
	/**
	 * qtdUtilizada is Float, so equality predicates on it compare binary floating-point values and
	 * can miss amounts that look equal in decimal.
	 */
	public static volatile SingularAttribute<PlanoAnaliseReagente, Float> qtdUtilizada;
	public static volatile SingularAttribute<PlanoAnaliseReagente, Integer> version;
	public static volatile SingularAttribute<PlanoAnaliseReagente, Reagente> reagente;

	public static final String OBS = "obs";
	public static final String PLANO_ANALISE = "planoAnalise";
	public static final String UNIDADE = "unidade";
	public static final String ID = "id";
	public static final String QTD_UTILIZADA = "qtdUtilizada";
	public static final String VERSION = "version";
	public static final String REAGENTE = "reagente";

}
