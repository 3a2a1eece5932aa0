/*
 * Gives Criteria queries typed access to LoteProdutoAcabadoDevedor, which pairs a Material with
 * two BigDecimal quantities, qtdEstoque and qtdDevedora. The provider fills the fields at startup,
 * and the constants hold the same attribute names.
 */
package br.com.pritatec.model;

import java.math.BigDecimal;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = LoteProdutoAcabadoDevedor.class)
public abstract class LoteProdutoAcabadoDevedor_ {

	/**
	 * Both quantities are BigDecimal, so they can be combined in one expression, e.g.
	 * cb.diff(root.get(qtdEstoque), root.get(qtdDevedora)).
	 */
	public static volatile SingularAttribute<LoteProdutoAcabadoDevedor, BigDecimal> qtdEstoque;
	public static volatile SingularAttribute<LoteProdutoAcabadoDevedor, Material> material;
	public static volatile SingularAttribute<LoteProdutoAcabadoDevedor, Long> id;
	public static volatile SingularAttribute<LoteProdutoAcabadoDevedor, Integer> version;
	public static volatile SingularAttribute<LoteProdutoAcabadoDevedor, BigDecimal> qtdDevedora;

	public static final String QTD_ESTOQUE = "qtdEstoque";
	public static final String MATERIAL = "material";
	public static final String ID = "id";
	public static final String VERSION = "version";
	public static final String QTD_DEVEDORA = "qtdDevedora";
}
