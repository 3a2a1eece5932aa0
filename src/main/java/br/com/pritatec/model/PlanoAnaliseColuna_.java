/*
 * Exposes the attributes of PlanoAnaliseColuna for Criteria queries; the entity ties a
 * PlanoAnalise to a Coluna with an UnidadeMedida and an Integer qtdUtilizada. The provider sets
 * the fields at startup, and the constants name the same attributes.
 */
package br.com.pritatec.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = PlanoAnaliseColuna.class)
public abstract class PlanoAnaliseColuna_ {

	public static volatile SingularAttribute<PlanoAnaliseColuna, String> obs;
	public static volatile SingularAttribute<PlanoAnaliseColuna, Coluna> coluna;
	public static volatile SingularAttribute<PlanoAnaliseColuna, PlanoAnalise> planoAnalise;
	public static volatile SingularAttribute<PlanoAnaliseColuna, UnidadeMedida> unidade;
	public static volatile SingularAttribute<PlanoAnaliseColuna, Long> id;
	/**
	 * qtdUtilizada is typed Integer here, while PlanoAnaliseReagente_.qtdUtilizada is Float, so
	 * the same constant name yields different expression types on the two entities.
	 */
	public static volatile SingularAttribute<PlanoAnaliseColuna, Integer> qtdUtilizada;
	public static volatile SingularAttribute<PlanoAnaliseColuna, Integer> version;

	public static final String OBS = "obs";
	public static final String COLUNA = "coluna";
	public static final String PLANO_ANALISE = "planoAnalise";
	public static final String UNIDADE = "unidade";
	public static final String ID = "id";
	public static final String QTD_UTILIZADA = "qtdUtilizada";
	public static final String VERSION = "version";

}
