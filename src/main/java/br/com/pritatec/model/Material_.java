/*
 * Provides typed handles to the attributes of Material for Criteria queries. The provider fills
 * them in at startup, and String constants name the same attributes.
 */
package br.com.pritatec.model;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

/**
 * <h1> Material_ </h1> 
 * <p> A generated class MetaModel. </p>
 */
@StaticMetamodel(value = Material.class)

public abstract class Material_ {

	public static volatile SingularAttribute<Material, String> tipo;
	/**
	 * metodologia is a SetAttribute, not a SingularAttribute, so it is reached with
	 * root.join(Material_.metodologia). Each Material can match several Metodologia rows, which
	 * multiplies result rows unless the query uses distinct.
	 */
	public static volatile SetAttribute<Material, Metodologia> metodologia;
	public static volatile SingularAttribute<Material, String> material;
	public static volatile SingularAttribute<Material, String> fiscalizado;
	public static volatile SingularAttribute<Material, Long> id;
	public static volatile SingularAttribute<Material, Integer> codMaterial;
	public static volatile SingularAttribute<Material, Integer> version;
	public static volatile SingularAttribute<Material, Boolean> controleEspecial;
	
	public static final String TIPO = "tipo";
	public static final String METODOLOGIA = "metodologia";
	public static final String MATERIAL = "material";
	public static final String FISCALIZADO = "fiscalizado";
	public static final String ID = "id";
	public static final String COD_MATERIAL = "codMaterial";
	public static final String VERSION = "version";
	public static final String CONTROLE_ESPECIAL = "controleEspecial";
	
}
