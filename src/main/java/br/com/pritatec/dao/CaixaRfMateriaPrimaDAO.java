package br.com.pritatec.dao;

/**
 * DAO de CaixaRfMateriaPrima.
 */
public class CaixaRfMateriaPrimaDAO extends GenericDAO {
}
