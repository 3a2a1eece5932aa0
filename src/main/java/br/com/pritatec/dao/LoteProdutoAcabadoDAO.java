package br.com.pritatec.dao;

/**
 * DAO de LoteProdutoAcabado.
 */
public class LoteProdutoAcabadoDAO extends GenericDAO {
}
