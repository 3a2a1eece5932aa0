package br.com.pritatec.dao;

/**
 * DAO de Setor.
 */
public class SetorDAO extends GenericDAO {
}
