package com.renvalor.android_lib_widget.pickerView.model;

/**
 * Items shown in a picker list supply their own display text through this.
 */
public interface IPickerViewData {
    /**
     * Text shown in the PickerView
     */
    String getPickerViewText();
}
