package br.com.pritatec.dao;

/**
 * DAO de Analise.
 */
public class AnaliseDAO extends GenericDAO {
}
