/*
 * A StepFragment that adds nothing, leaving all behaviour to its base class.
 */
package com.renvalor.conch.loan.view;

public class GoneStepFragment extends StepFragment {
}
