/*
 * Declares an empty type that carries no fields or behaviour.
 */
package com.renvalor.conch.loan.gson;

public class LoanFinishModel {
}
