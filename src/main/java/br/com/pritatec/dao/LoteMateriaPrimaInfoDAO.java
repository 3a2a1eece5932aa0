package br.com.pritatec.dao;

/**
 * DAO de LoteMateriaPrimaInfo.
 */
public class LoteMateriaPrimaInfoDAO extends GenericDAO {
}
