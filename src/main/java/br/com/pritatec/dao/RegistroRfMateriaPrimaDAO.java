package br.com.pritatec.dao;

/**
 * DAO de RegistroRfMateriaPrima.
 */
public class RegistroRfMateriaPrimaDAO extends GenericDAO {
}
