/*
 * Declares the attributes of LoteProdutoAcabado for the Criteria API: two String identifiers,
 * lotePa and loteSa, plus a Material, a LoteProdutoAcabadoInfo and three Metodologia links. The
 * provider sets the volatile fields, and the constants give their names.
 */
package br.com.pritatec.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = LoteProdutoAcabado.class)
public abstract class LoteProdutoAcabado_ {

    public static volatile SingularAttribute<LoteProdutoAcabado, Metodologia> metodologia;
    public static volatile SingularAttribute<LoteProdutoAcabado, Material> material;
    /**
     * loteInfo lets a query reach the info row in one step, e.g.
     * root.get(LoteProdutoAcabado_.loteInfo).get(LoteProdutoAcabadoInfo_.status) gives a
     * Path<String> for filtering by status.
     */
    public static volatile SingularAttribute<LoteProdutoAcabado, LoteProdutoAcabadoInfo> loteInfo;
    public static volatile SingularAttribute<LoteProdutoAcabado, Metodologia> metodologia2;
    public static volatile SingularAttribute<LoteProdutoAcabado, Metodologia> metodologia3;
    public static volatile SingularAttribute<LoteProdutoAcabado, String> lotePa;
    public static volatile SingularAttribute<LoteProdutoAcabado, Long> id;
    public static volatile SingularAttribute<LoteProdutoAcabado, Integer> version;
    public static volatile SingularAttribute<LoteProdutoAcabado, String> loteSa;

    public static final String METODOLOGIA = "metodologia";
    public static final String MATERIAL = "material";
    public static final String LOTE_INFO = "loteInfo";
    public static final String METODOLOGIA2 = "metodologia2";
    public static final String METODOLOGIA3 = "metodologia3";
    public static final String LOTE_PA = "lotePa";
    public static final String ID = "id";
    public static final String VERSION = "version";
    public static final String LOTE_SA = "loteSa";

}
