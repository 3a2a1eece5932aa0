package br.com.pritatec.dao;

/**
 * DAO de Reagente.
 */
public class ReagenteDAO extends GenericDAO {
}
