package br.com.pritatec.dao;

/**
 * DAO de AnaliseStatus.
 */
public class AnaliseStatusDAO extends GenericDAO {
}
