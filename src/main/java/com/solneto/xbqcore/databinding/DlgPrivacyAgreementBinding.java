/*
 * Data-binding base for the privacy agreement dialog; the constructor accepts its button and text
 * views but forwards only the component, root and field count.
 */
package com.solneto.xbqcore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DlgPrivacyAgreementBinding extends ViewDataBinding {

    protected DlgPrivacyAgreementBinding(Object bindingComponent, View root, int localFieldCount, Button positiveButton, TextView negativeText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
    }
}
