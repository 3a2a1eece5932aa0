package br.com.pritatec.dao;

/**
 * DAO de Material.
 */
public class MaterialDAO extends GenericDAO {
}
