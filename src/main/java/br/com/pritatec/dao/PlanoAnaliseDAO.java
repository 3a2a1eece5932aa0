package br.com.pritatec.dao;

/**
 * DAO de PlanoAnalise.
 */
public class PlanoAnaliseDAO extends GenericDAO {
}
