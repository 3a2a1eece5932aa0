/*
 * Declares the queryable attributes of LoteMateriaPrima, where a String lote field sits beside
 * links to a Material, a LoteMateriaPrimaInfo and three separate Metodologia references. The JPA
 * provider sets the fields, and the constants give the same names.
 */
package br.com.pritatec.model;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = LoteMateriaPrima.class)
public abstract class LoteMateriaPrima_ {

    /**
     * metodologia, metodologia2 and metodologia3 are distinct attributes of the same target type,
     * so a query must pick the exact one to navigate. Reaching all three needs three separate
     * joins.
     */
    public static volatile SingularAttribute<LoteMateriaPrima, Metodologia> metodologia;
    public static volatile SingularAttribute<LoteMateriaPrima, Material> material;
    public static volatile SingularAttribute<LoteMateriaPrima, LoteMateriaPrimaInfo> loteInfo;
    public static volatile SingularAttribute<LoteMateriaPrima, String> lote;
    public static volatile SingularAttribute<LoteMateriaPrima, Metodologia> metodologia2;
    public static volatile SingularAttribute<LoteMateriaPrima, Metodologia> metodologia3;
    public static volatile SingularAttribute<LoteMateriaPrima, Long> id;
    public static volatile SingularAttribute<LoteMateriaPrima, Integer> version;

    public static final String METODOLOGIA = "metodologia";
    public static final String MATERIAL = "material";
    public static final String LOTE_INFO = "loteInfo";
    public static final String LOTE = "lote";
    public static final String METODOLOGIA2 = "metodologia2";
    public static final String METODOLOGIA3 = "metodologia3";
    public static final String ID = "id";
    public static final String VERSION = "version";
}
