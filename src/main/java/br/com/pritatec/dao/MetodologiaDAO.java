package br.com.pritatec.dao;

/**
 * DAO de Metodologia.
 */
public class MetodologiaDAO extends GenericDAO {
}
