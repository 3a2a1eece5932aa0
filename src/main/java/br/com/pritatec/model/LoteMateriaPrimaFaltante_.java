/*
 * Describes the persistent attributes of LoteMateriaPrimaFaltante for type-safe Criteria API
 * queries. The JPA provider fills each static SingularAttribute field when the persistence unit
 * starts, and the matching String constants give the same attribute names for name-based lookups
 * such as root.get(name). Each constant must spell its field exactly, or a lookup by name fails at
 * run time.
 */
package br.com.pritatec.model;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = LoteMateriaPrimaFaltante.class)
public abstract class LoteMateriaPrimaFaltante_ {

    /**
     * material is typed Material, so a query can navigate from this row into Material's own
     * attributes, e.g. root.get(material).get(Material_.codMaterial).
     */
    public static volatile SingularAttribute<LoteMateriaPrimaFaltante, Material> material;
    public static volatile SingularAttribute<LoteMateriaPrimaFaltante, String> obsCq;
    public static volatile SingularAttribute<LoteMateriaPrimaFaltante, Date> dataNecessidade;
    public static volatile SingularAttribute<LoteMateriaPrimaFaltante, BigDecimal> qtdNecessaria;
    public static volatile SingularAttribute<LoteMateriaPrimaFaltante, Long> id;
    public static volatile SingularAttribute<LoteMateriaPrimaFaltante, Integer> version;
    public static volatile SingularAttribute<LoteMateriaPrimaFaltante, String> status;

    public static final String MATERIAL = "material";
    public static final String OBS_CQ = "obsCq";
    public static final String DATA_NECESSIDADE = "dataNecessidade";
    public static final String QTD_NECESSARIA = "qtdNecessaria";
    public static final String ID = "id";
    public static final String VERSION = "version";
    public static final String STATUS = "status";
}
