/*
 * Holds the names of players whose flight is toggled on. Names are kept in a list with no
 * duplicates, because each add checks for the name first and name matching is case-sensitive.
 */
package com.ixdetix.zylexfly.managers;

import java.util.ArrayList;

public class FlyManager {
	
	private ArrayList<String> jugadoresFly = new ArrayList<>();
	
	public boolean contieneJugadorFly(String jugadorNombre) {
		return jugadoresFly.contains(jugadorNombre);
	}
	public void agregarJugadorFly(String jugadorNombre) {
		if(!(contieneJugadorFly(jugadorNombre))) {
			jugadoresFly.add(jugadorNombre);
		}
	}
	public void removerJugadorFly(String jugadorNombre) {
		if(contieneJugadorFly(jugadorNombre)) {
			jugadoresFly.remove(jugadorNombre);
		}
	}
}
