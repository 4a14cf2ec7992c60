/*
 * Binds a large details screen rooted at a SwipeRefreshLayout. The screen holds five buttons, two
 * shimmer placeholders, a Flow helper, seven Groups, two images, a ConstraintLayout, two
 * RecyclerViews, a second SwipeRefreshLayout, fifteen edit texts, six input layouts and fourteen
 * labels. inflate creates the layout and calls bind, which finds 56 ids in one array order and
 * passes the results by index to the constructor. The constructor order, the id array and the cast
 * indexes must stay in step, since fields are numbered by position rather than named after the
 * views they hold.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.R;

public final class MainFormBinding {
    /**
     * firstButton to fourthButton are R.id.buttonCancel, buttonCheckIn, buttonDetails and
     * buttonViewMap. materialButton is R.id.materialButton, the only button typed as
     * MaterialButton.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final MaterialButton materialButton;
    public final Button fourthButton;
    /**
     * The Flow under R.id.flowQr.
     */
    public final Flow flowHelper;
    /**
     * inputOne to inputFifteen follow the id array: details, equipment, host approved by, booked
     * by, canceled by, cancellation reason, contact, email, name, rejected by, rejection reason,
     * recurrence frequency, recurrence period, time slot and venue.
     */
    public final TextInputEditText inputOne;
    public final TextInputEditText inputTwo;
    public final TextInputEditText inputThree;
    public final TextInputEditText inputFour;
    public final TextInputEditText inputFive;
    public final TextInputEditText inputSix;
    public final TextInputEditText inputSeven;
    public final TextInputEditText inputEight;
    public final TextInputEditText inputNine;
    public final TextInputEditText inputTen;
    public final TextInputEditText inputEleven;
    public final TextInputEditText inputTwelve;
    public final TextInputEditText inputThirteen;
    public final TextInputEditText inputFourteen;
    public final TextInputEditText inputFifteen;
    /**
     * layoutOne to layoutSix wrap details, equipment, recurrence frequency, recurrence period,
     * time slot and venue, in that order.
     */
    public final TextInputLayout layoutOne;
    public final TextInputLayout layoutTwo;
    public final TextInputLayout layoutThree;
    public final TextInputLayout layoutFour;
    public final TextInputLayout layoutFive;
    public final TextInputLayout layoutSix;
    /**
     * labelOne to labelFourteen are the capacity, category, credits, date, description, details,
     * QR validity, duration and equipment labels, then the status, time, date, facility and event
     * title text views.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;
    public final TextView labelFourteen;
    /**
     * shimmerLayout is R.id.contentPlaceholder and secondShimmerLayout is R.id.qrCodePlaceholder.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final ShimmerFrameLayout secondShimmerLayout;
    /**
     * The groups in order: credits, one-time, payment, QR available, QR not available, recurring
     * and upcoming.
     */
    public final Group firstGroup;
    public final Group secondGroup;
    public final Group thirdGroup;
    public final Group fourthGroup;
    public final Group fifthGroup;
    public final Group sixthGroup;
    public final Group seventhGroup;
    /**
     * firstImage is R.id.imageViewFacility and secondImage is R.id.imageViewQrCode.
     */
    public final ImageView firstImage;
    public final ImageView secondImage;
    /**
     * refreshLayout is the root itself. secondRefreshLayout is the view with
     * R.id.secondRefreshLayout inside it.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout secondRefreshLayout;
    /**
     * The ConstraintLayout with R.id.layout.
     */
    public final ConstraintLayout contentLayout;
    /**
     * firstRecyclerView holds R.id.recyclerViewControls and secondRecyclerView holds
     * R.id.recyclerViewTimeslots.
     */
    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;

    /**
     * Parameter order differs from field order. After the buttons come the first shimmer, the
     * Flow, the groups, the images, contentLayout, the second shimmer, the lists and
     * secondRefreshLayout. largeButton, mediumButton, smallButton and transparentButton fill
     * secondButton, thirdButton, materialButton and fourthButton.
     */
    public MainFormBinding(
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull Button firstButton,
            @NonNull Button largeButton,
            @NonNull Button mediumButton,
            @NonNull MaterialButton smallButton,
            @NonNull Button transparentButton,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull Flow flowHelper,
            @NonNull Group firstGroup,
            @NonNull Group secondGroup,
            @NonNull Group thirdGroup,
            @NonNull Group fourthGroup,
            @NonNull Group fifthGroup,
            @NonNull Group sixthGroup,
            @NonNull Group seventhGroup,
            @NonNull ImageView firstImage,
            @NonNull ImageView secondImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ShimmerFrameLayout secondShimmerLayout,
            @NonNull RecyclerView firstRecyclerView,
            @NonNull RecyclerView secondRecyclerView,
            @NonNull SwipeRefreshLayout secondRefreshLayout,
            @NonNull TextInputEditText inputOne,
            @NonNull TextInputEditText inputTwo,
            @NonNull TextInputEditText inputThree,
            @NonNull TextInputEditText inputFour,
            @NonNull TextInputEditText inputFive,
            @NonNull TextInputEditText inputSix,
            @NonNull TextInputEditText inputSeven,
            @NonNull TextInputEditText inputEight,
            @NonNull TextInputEditText inputNine,
            @NonNull TextInputEditText inputTen,
            @NonNull TextInputEditText inputEleven,
            @NonNull TextInputEditText inputTwelve,
            @NonNull TextInputEditText inputThirteen,
            @NonNull TextInputEditText inputFourteen,
            @NonNull TextInputEditText inputFifteen,
            @NonNull TextInputLayout layoutOne,
            @NonNull TextInputLayout layoutTwo,
            @NonNull TextInputLayout layoutThree,
            @NonNull TextInputLayout layoutFour,
            @NonNull TextInputLayout layoutFive,
            @NonNull TextInputLayout layoutSix,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix,
            @NonNull TextView labelSeven,
            @NonNull TextView labelEight,
            @NonNull TextView labelNine,
            @NonNull TextView labelTen,
            @NonNull TextView labelEleven,
            @NonNull TextView labelTwelve,
            @NonNull TextView labelThirteen,
            @NonNull TextView labelFourteen
    ) {
        // Plain field copies: no view is checked or changed, so a binding built directly with the
        // wrong views goes unnoticed.
        this.refreshLayout = refreshLayout;
        this.firstButton = firstButton;
        this.secondButton = largeButton;
        this.thirdButton = mediumButton;
        this.materialButton = smallButton;
        this.fourthButton = transparentButton;
        this.flowHelper = flowHelper;
        this.shimmerLayout = shimmerLayout;
        this.secondShimmerLayout = secondShimmerLayout;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.fourthGroup = fourthGroup;
        this.fifthGroup = fifthGroup;
        this.sixthGroup = sixthGroup;
        this.seventhGroup = seventhGroup;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.secondRefreshLayout = secondRefreshLayout;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
        this.inputFour = inputFour;
        this.inputFive = inputFive;
        this.inputSix = inputSix;
        this.inputSeven = inputSeven;
        this.inputEight = inputEight;
        this.inputNine = inputNine;
        this.inputTen = inputTen;
        this.inputEleven = inputEleven;
        this.inputTwelve = inputTwelve;
        this.inputThirteen = inputThirteen;
        this.inputFourteen = inputFourteen;
        this.inputFifteen = inputFifteen;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
    }

    @NonNull
    public static MainFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false and attaches by hand, so the returned view is the layout root, which bind
        // casts to SwipeRefreshLayout.
        View root = inflater.inflate(R.layout.booking_details_fragment, parent, false);
        // With a null parent the attach request is skipped rather than failing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds layout booking_details_fragment (root: the SwipeRefreshLayout); throws naming a missing view. */
    @NonNull
    public static MainFormBinding bind(@NonNull View rootView) {
        // Each entry's index is its view's position in the constructor call below, counting after
        // the root; e.g. ids[21], R.id.textInputEditDetails, becomes inputOne.
        int[] ids = {R.id.buttonCancel, R.id.buttonCheckIn, R.id.buttonDetails, R.id.materialButton, R.id.buttonViewMap, R.id.contentPlaceholder, R.id.flowQr, R.id.groupCredits, R.id.groupOneTime, R.id.groupPayment, R.id.groupQrAvailable, R.id.groupQrNotAvailable, R.id.groupRecurring, R.id.groupUpcoming, R.id.imageViewFacility, R.id.imageViewQrCode, R.id.layout, R.id.qrCodePlaceholder, R.id.recyclerViewControls, R.id.recyclerViewTimeslots, R.id.secondRefreshLayout, R.id.textInputEditDetails, R.id.textInputEditEquipment, R.id.textInputEditHostApprovedBy, R.id.textInputEditHostBookedBy, R.id.textInputEditHostCanceledBy, R.id.textInputEditHostCancellationReason, R.id.textInputEditHostContact, R.id.textInputEditHostEmail, R.id.textInputEditHostName, R.id.textInputEditHostRejectedBy, R.id.textInputEditHostRejectionReason, R.id.textInputEditRecurrenceFreq, R.id.textInputEditRecurrencePeriod, R.id.textInputEditTimeSlot, R.id.textInputEditVenue, R.id.textInputLayoutDetails, R.id.textInputLayoutEquipment, R.id.textInputLayoutRecurrenceFreq, R.id.textInputLayoutRecurrencePeriod, R.id.textInputLayoutTimeSlot, R.id.textInputLayoutVenue, R.id.textViewCapacityLabel, R.id.textViewCategoryLabel, R.id.textViewCreditsLabel, R.id.textViewDateLabel, R.id.textViewDescriptionLabel, R.id.textViewDetailsLabel, R.id.textViewQrValidity, R.id.textViewDurationLabel, R.id.textViewEquipmentLabel, R.id.textViewStatus, R.id.textViewTime, R.id.textViewDate, R.id.textViewFacility, R.id.textViewEventTitle};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Searches rootView and its whole subtree. The first id with no match ends binding.
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // getResourceName gives the package, type and entry name, so a missing cancel
                // button is reported with a name ending in id/buttonCancel.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Every cast must match the widget declared in the layout, or ClassCastException is
        // thrown; e.g. views[5] must be a ShimmerFrameLayout and views[20] a SwipeRefreshLayout.
        return new MainFormBinding((SwipeRefreshLayout) rootView, (Button) views[0], (Button) views[1], (Button) views[2], (MaterialButton) views[3], (Button) views[4], (ShimmerFrameLayout) views[5], (Flow) views[6], (Group) views[7], (Group) views[8], (Group) views[9], (Group) views[10], (Group) views[11], (Group) views[12], (Group) views[13], (ImageView) views[14], (ImageView) views[15], (ConstraintLayout) views[16], (ShimmerFrameLayout) views[17], (RecyclerView) views[18], (RecyclerView) views[19], (SwipeRefreshLayout) views[20], (TextInputEditText) views[21], (TextInputEditText) views[22], (TextInputEditText) views[23], (TextInputEditText) views[24], (TextInputEditText) views[25], (TextInputEditText) views[26], (TextInputEditText) views[27], (TextInputEditText) views[28], (TextInputEditText) views[29], (TextInputEditText) views[30], (TextInputEditText) views[31], (TextInputEditText) views[32], (TextInputEditText) views[33], (TextInputEditText) views[34], (TextInputEditText) views[35], (TextInputLayout) views[36], (TextInputLayout) views[37], (TextInputLayout) views[38], (TextInputLayout) views[39], (TextInputLayout) views[40], (TextInputLayout) views[41], (TextView) views[42], (TextView) views[43], (TextView) views[44], (TextView) views[45], (TextView) views[46], (TextView) views[47], (TextView) views[48], (TextView) views[49], (TextView) views[50], (TextView) views[51], (TextView) views[52], (TextView) views[53], (TextView) views[54], (TextView) views[55]);
    }
}
