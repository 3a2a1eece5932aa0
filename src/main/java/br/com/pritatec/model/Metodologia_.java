/*
 * Lists the attributes of Metodologia for type-safe queries. Its material attribute is set-valued,
 * and Material_ exposes a set of Metodologia in turn, so a query can start from either entity and
 * join to the other. The provider fills the fields, and the constants hold matching names.
 */
package br.com.pritatec.model;

import java.util.Date;

import javax.persistence.metamodel.SetAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(value = Metodologia.class)
public abstract class Metodologia_ {

	public static volatile SingularAttribute<Metodologia, String> obs;
	public static volatile SetAttribute<Metodologia, Material> material;
	public static volatile SingularAttribute<Metodologia, String> codMetodo;
	public static volatile SingularAttribute<Metodologia, String> categoria;
	/**
	 * dataVencimento and dataRevisao are Dates, so range predicates on them need Date bounds.
	 */
	public static volatile SingularAttribute<Metodologia, Date> dataVencimento;
	public static volatile SingularAttribute<Metodologia, Date> dataRevisao;
	public static volatile SingularAttribute<Metodologia, Long> id;
	public static volatile SingularAttribute<Metodologia, String> metodo;
	/**
	 * version and versao are separate Integer attributes with near-identical names, so VERSION and
	 * VERSAO must not be swapped when querying by name.
	 */
	public static volatile SingularAttribute<Metodologia, Integer> version;
	public static volatile SingularAttribute<Metodologia, Integer> versao;
	public static volatile SingularAttribute<Metodologia, String> status;

	public static final String OBS = "obs";
	public static final String MATERIAL = "material";
	public static final String COD_METODO = "codMetodo";
	public static final String CATEGORIA = "categoria";
	public static final String DATA_VENCIMENTO = "dataVencimento";
	public static final String DATA_REVISAO = "dataRevisao";
	public static final String ID = "id";
	public static final String METODO = "metodo";
	public static final String VERSION = "version";
	public static final String VERSAO = "versao";
	public static final String STATUS = "status";	
}
