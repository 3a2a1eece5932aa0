package br.com.pritatec.dao;

/**
 * DAO de UnidadeMedida.
 */
public class UnidadeMedidaDAO extends GenericDAO {
}
