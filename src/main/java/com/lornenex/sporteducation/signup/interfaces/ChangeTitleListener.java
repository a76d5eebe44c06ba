/*
 * Empty interface that declares no methods, so implementing it only tags a type.
 */
package com.lornenex.sporteducation.signup.interfaces;

public interface ChangeTitleListener
{
}
