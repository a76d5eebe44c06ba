/*
 * Empty marker class: an instance carries no data beyond its type.
 */
package com.lornenex.sporteducation.eventbuss;

public class GuardianStatusChange {
}
