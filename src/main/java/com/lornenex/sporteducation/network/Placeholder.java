/*
 * Empty class with just a public no-argument constructor.
 */
package com.lornenex.sporteducation.network;

public class Placeholder {
	
	public Placeholder(){}
}
