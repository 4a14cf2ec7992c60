package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.helper.widget.Flow;
import com.google.android.material.button.MaterialButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout activity_barcode_scanner: the camera scanner with its view finder, the header and prompt, and the close, torch, PIN and upload buttons.
 */
public final class ScannerBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MaterialButton buttonClose;
    @NonNull
    public final MaterialButton buttonPin;
    @NonNull
    public final MaterialButton buttonTorch;
    @NonNull
    public final MaterialButton buttonUpload;
    @NonNull
    public final DecoratedBarcodeView decoratedBarcodeView;
    @NonNull
    public final Flow flowHeader;
    @NonNull
    public final TextView textViewHeader;
    @NonNull
    public final TextView textViewPrompt;
    @NonNull
    public final ImageView viewFinder;

    private ScannerBinding(@NonNull View rootView, @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonPin, @NonNull MaterialButton buttonTorch, @NonNull MaterialButton buttonUpload, @NonNull DecoratedBarcodeView decoratedBarcodeView, @NonNull Flow flowHeader, @NonNull TextView textViewHeader, @NonNull TextView textViewPrompt, @NonNull ImageView viewFinder) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonPin = buttonPin;
        this.buttonTorch = buttonTorch;
        this.buttonUpload = buttonUpload;
        this.decoratedBarcodeView = decoratedBarcodeView;
        this.flowHeader = flowHeader;
        this.textViewHeader = textViewHeader;
        this.textViewPrompt = textViewPrompt;
        this.viewFinder = viewFinder;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonClose;
            MaterialButton buttonClose = rootView.findViewById(id);
            if (buttonClose == null) break missingId;
            id = R.id.buttonPin;
            MaterialButton buttonPin = rootView.findViewById(id);
            if (buttonPin == null) break missingId;
            id = R.id.buttonTorch;
            MaterialButton buttonTorch = rootView.findViewById(id);
            if (buttonTorch == null) break missingId;
            id = R.id.buttonUpload;
            MaterialButton buttonUpload = rootView.findViewById(id);
            if (buttonUpload == null) break missingId;
            id = R.id.decoratedBarcodeView;
            DecoratedBarcodeView decoratedBarcodeView = rootView.findViewById(id);
            if (decoratedBarcodeView == null) break missingId;
            id = R.id.flowHeader;
            Flow flowHeader = rootView.findViewById(id);
            if (flowHeader == null) break missingId;
            id = R.id.textViewHeader;
            TextView textViewHeader = rootView.findViewById(id);
            if (textViewHeader == null) break missingId;
            id = R.id.textViewPrompt;
            TextView textViewPrompt = rootView.findViewById(id);
            if (textViewPrompt == null) break missingId;
            id = R.id.viewFinder;
            ImageView viewFinder = rootView.findViewById(id);
            if (viewFinder == null) break missingId;
            return new ScannerBinding(rootView, buttonClose, buttonPin, buttonTorch, buttonUpload, decoratedBarcodeView, flowHeader, textViewHeader, textViewPrompt, viewFinder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
