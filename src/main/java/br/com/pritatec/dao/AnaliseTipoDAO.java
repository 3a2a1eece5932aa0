package br.com.pritatec.dao;

/**
 * DAO de AnaliseTipo.
 */
public class AnaliseTipoDAO extends GenericDAO {
}
