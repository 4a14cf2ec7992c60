/*
 * Holds a flat table of 487 named int values as public static fields of one final class, with no
 * methods, no initialisation logic and no references to other code. Callers read a value by its
 * class-qualified name; for example, ViewIds.buttonBack yields 2131361927. The values rise
 * strictly in declaration order from 2131361882 to 2131362991, so no two fields share a value,
 * though the steps between neighbours vary. No field is final, so the whole table is shared
 * mutable static state: an assignment made anywhere is what every later reader of that field sees.
 */
package app.di3;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but every member is static, so an instance would carry no state and
 * fields are reached through the class name.
 */
public final class ViewIds {
    /**
     * Like every field here, this one is not final, so it is not a compile-time constant. Its
     * value is read when the using code runs instead of being copied into the using class. It also
     * cannot appear as a switch case label or an annotation element, since both demand constant
     * expressions, so code that branches on these values has to compare them with == instead.
     */
    public static int appBarLayout = 2131361882;
    /**
     * The barrier fields run from 2131361892 to 2131361903, and no field in this class holds
     * 2131361898 or 2131361902. Each field carries its own literal, so adding, removing or
     * renaming a field here never changes the value of any other.
     */
    public static int barrierBottom = 2131361892;
    public static int barrierButtonsBottom = 2131361893;
    public static int barrierButtonsTop = 2131361894;
    public static int barrierDate = 2131361895;
    public static int barrierDescription1 = 2131361896;
    public static int barrierDescription2 = 2131361897;
    public static int barrierFullName = 2131361899;
    public static int barrierHostInfo = 2131361900;
    public static int barrierInfo = 2131361901;
    public static int barrierUnit = 2131361903;
    /**
     * bottomNavigationView, at 2131361911, is followed by a jump to 2131361925, where the button
     * fields start. Values are not contiguous across groups, so adding an offset to one field
     * gives another field's value only inside a run that is shown to be consecutive.
     */
    public static int bottomNavigationView = 2131361911;
    /**
     * The button fields take values from 2131361925 to 2131361974, with holes such as 2131361944,
     * 2131361947 and 2131361951. For example, buttonNewMeeting is 2131361945 and buttonNext is
     * 2131361946, but buttonOneTime is 2131361948, not 2131361947.
     */
    public static int buttonAdd = 2131361925;
    public static int buttonAppLock = 2131361926;
    public static int buttonBack = 2131361927;
    public static int buttonCancel = 2131361928;
    public static int buttonCancelEvent = 2131361929;
    public static int buttonCancelRemoveGuest = 2131361930;
    public static int buttonCheckIn = 2131361931;
    public static int buttonClose = 2131361932;
    public static int buttonConfirm = 2131361933;
    public static int buttonCreate = 2131361934;
    public static int buttonCreateAccount = 2131361935;
    public static int buttonDetails = 2131361936;
    public static int buttonFloorPlan = 2131361937;
    public static int buttonLearnMore = 2131361938;
    public static int buttonLinkOffice = 2131361939;
    public static int buttonLogin = 2131361940;
    public static int buttonManage = 2131361941;
    public static int buttonMicrosoft = 2131361942;
    public static int buttonNeedHelp = 2131361943;
    public static int buttonNewMeeting = 2131361945;
    public static int buttonNext = 2131361946;
    public static int buttonOneTime = 2131361948;
    public static int buttonOneTimeCancel = 2131361949;
    public static int buttonOneTimeEnd = 2131361950;
    public static int buttonPayment = 2131361952;
    public static int buttonQuick = 2131361955;
    public static int buttonRecurring = 2131361956;
    public static int buttonRecurringCancel = 2131361957;
    public static int buttonRecurringEnd = 2131361958;
    public static int buttonRecurringView = 2131361959;
    public static int buttonRefreshQr = 2131361960;
    public static int buttonRemainingCredits = 2131361961;
    public static int buttonResend = 2131361962;
    public static int buttonSignOut = 2131361963;
    public static int buttonSignup = 2131361964;
    public static int buttonSubmit = 2131361965;
    /**
     * buttonTitleBarLeft, buttonTitleBarRight and buttonTitleBarRight2 are three distinct
     * consecutive values, 2131361967 to 2131361969. The trailing 2 names a separate field, not an
     * index applied to the one before it.
     */
    public static int buttonTitleBarLeft = 2131361967;
    public static int buttonTitleBarRight = 2131361968;
    public static int buttonTitleBarRight2 = 2131361969;
    public static int buttonVerfiyTenant = 2131361972;
    public static int buttonView = 2131361973;
    public static int buttonViewMap = 2131361974;
    public static int cardViewImage = 2131361979;
    public static int cardViewItem = 2131361980;
    public static int cardViewLayout = 2131361981;
    public static int cardViewSwitch = 2131361982;
    public static int cardViewTenant = 2131361983;
    /**
     * checkBox through checkBoxWednesday hold eleven consecutive values, 2131361995 to 2131362005,
     * but the seven day-named fields are not a run of their own, because checkBoxInstance and
     * checkBoxTnc sit among them. Adding 1 to checkBoxMonday, 2131361999, gives 2131362000, which
     * is checkBoxSaturday, not checkBoxTuesday, so weekday fields have to be picked by name.
     */
    public static int checkBox = 2131361995;
    public static int checkBoxConsent = 2131361996;
    public static int checkBoxFriday = 2131361997;
    public static int checkBoxInstance = 2131361998;
    public static int checkBoxMonday = 2131361999;
    public static int checkBoxSaturday = 2131362000;
    public static int checkBoxSunday = 2131362001;
    public static int checkBoxThursday = 2131362002;
    public static int checkBoxTnc = 2131362003;
    public static int checkBoxTuesday = 2131362004;
    public static int checkBoxWednesday = 2131362005;
    public static int container = 2131362030;
    public static int contentPlaceholder = 2131362033;
    public static int coordinatorLayout = 2131362039;
    public static int divider = 2131362071;
    public static int dividerBottom = 2131362072;
    public static int dividerDetails = 2131362073;
    public static int dividerHostDetails = 2131362074;
    public static int dividerLeft = 2131362075;
    public static int dividerRight = 2131362076;
    /**
     * flowHeader is 2131362137 and flowPayment is 2131362142, so no flow field holds the four
     * values between them. The remaining flow fields then run consecutively up to flowTotalCharged
     * at 2131362148.
     */
    public static int flowButtons = 2131362133;
    public static int flowContents = 2131362134;
    public static int flowDiscount = 2131362135;
    public static int flowFree = 2131362136;
    public static int flowHeader = 2131362137;
    public static int flowPayment = 2131362142;
    public static int flowQr = 2131362143;
    public static int flowSelection = 2131362144;
    public static int flowStatus = 2131362145;
    public static int flowTax = 2131362146;
    public static int flowTime = 2131362147;
    public static int flowTotalCharged = 2131362148;
    public static int fragmentContent = 2131362151;
    /**
     * frameLayout, at 2131362153, begins a run of thirteen consecutive values ending at
     * frameLayoutSeparator, 2131362165. Within that run the numbered dividers follow
     * frameLayoutDivider plus n: frameLayoutDivider3 is 2131362154 + 3 = 2131362157, and the
     * unnumbered frameLayoutDivider is the n = 0 case.
     */
    public static int frameLayout = 2131362153;
    public static int frameLayoutDivider = 2131362154;
    public static int frameLayoutDivider1 = 2131362155;
    public static int frameLayoutDivider2 = 2131362156;
    public static int frameLayoutDivider3 = 2131362157;
    public static int frameLayoutDivider4 = 2131362158;
    public static int frameLayoutDividerBottom = 2131362159;
    public static int frameLayoutDividerControls = 2131362160;
    public static int frameLayoutDividerDetails = 2131362161;
    public static int frameLayoutDividerHostDetails = 2131362162;
    public static int frameLayoutDividerPayment = 2131362163;
    public static int frameLayoutProgress = 2131362164;
    public static int frameLayoutSeparator = 2131362165;
    /**
     * The twelve group fields are consecutive, from 2131362173 for groupAdvancedBooking up to
     * 2131362184 for groupUpcoming. groupOneTime (2131362179) and groupRecurring (2131362183) are
     * not neighbours, because the credit, discount, payment and QR groups fall between them in the
     * sequence.
     */
    public static int groupAdvancedBooking = 2131362173;
    public static int groupAppUpdate = 2131362174;
    public static int groupBrightness = 2131362175;
    public static int groupControls = 2131362176;
    public static int groupCredits = 2131362177;
    public static int groupDiscount = 2131362178;
    public static int groupOneTime = 2131362179;
    public static int groupPayment = 2131362180;
    public static int groupQrAvailable = 2131362181;
    public static int groupQrNotAvailable = 2131362182;
    public static int groupRecurring = 2131362183;
    public static int groupUpcoming = 2131362184;
    public static int guidelineTime = 2131362188;
    /**
     * The image view fields span 2131362214 to 2131362235, and 2131362220, 2131362221, 2131362226
     * and 2131362227 are held by no field. For example, imageViewIcon is 2131362222, three above
     * imageViewJalletia at 2131362219.
     */
    public static int imageViewArrow = 2131362214;
    public static int imageViewCheck = 2131362215;
    public static int imageViewClose = 2131362216;
    public static int imageViewEdit = 2131362217;
    public static int imageViewFacility = 2131362218;
    public static int imageViewJalletia = 2131362219;
    public static int imageViewIcon = 2131362222;
    public static int imageViewImage = 2131362223;
    public static int imageViewLoginLogo = 2131362224;
    public static int imageViewLogo = 2131362225;
    public static int imageViewQrCode = 2131362228;
    public static int imageViewRemove = 2131362229;
    public static int imageViewSeos = 2131362230;
    public static int imageViewShare = 2131362231;
    public static int imageViewSignUpLogo = 2131362232;
    public static int imageViewSwitch = 2131362233;
    public static int imageViewTenant = 2131362234;
    public static int imageViewUpload = 2131362235;
    public static int itemContainer = 2131362254;
    public static int layoutUpload = 2131362262;
    public static int materialCheckBox = 2131362285;
    /**
     * mph01 to mph09 are consecutive, so each equals 2131362319 plus its two-digit suffix; mph05,
     * for example, is 2131362319 + 5 = 2131362324. The leading zero is part of each name, so a
     * name such as mph5 is not declared here.
     */
    public static int mph01 = 2131362320;
    public static int mph02 = 2131362321;
    public static int mph03 = 2131362322;
    public static int mph04 = 2131362323;
    public static int mph05 = 2131362324;
    public static int mph06 = 2131362325;
    public static int mph07 = 2131362326;
    public static int mph08 = 2131362327;
    public static int mph09 = 2131362328;
    /**
     * The five nav fields form one consecutive run, 2131362353 to 2131362357, so within it each
     * entry is one above the previous.
     */
    public static int navAccess = 2131362353;
    public static int navEvents = 2131362354;
    public static int navFacilities = 2131362355;
    public static int navHotdesks = 2131362356;
    public static int navSupport = 2131362357;
    public static int pagePlaceholder = 2131362402;
    public static int pinEntryOtp = 2131362416;
    /**
     * The six pref fields are also consecutive, from 2131362420 for prefAbout through 2131362425
     * for prefTerms.
     */
    public static int prefAbout = 2131362420;
    public static int prefContactInfo = 2131362421;
    public static int prefFeedback = 2131362422;
    public static int prefHelp = 2131362423;
    public static int prefPrivacy = 2131362424;
    public static int prefTerms = 2131362425;
    /**
     * progress, progressBar and progressBar2 are three separate values: 2131362430, 2131362431 and
     * 2131362432. Writing progressBar where progressBar2 is meant compiles but reads a value one
     * lower, and so a different entry.
     */
    public static int progress = 2131362430;
    public static int progressBar = 2131362431;
    public static int progressBar2 = 2131362432;
    public static int progressBarAppUpdate = 2131362433;
    public static int progressBarPage = 2131362434;
    public static int progressBarProcessing = 2131362435;
    public static int progressContainer = 2131362436;
    public static int qrCodePlaceholder = 2131362439;
    /**
     * The eleven recyclerView fields are consecutive, from 2131362448 for recyclerViewAccounts to
     * 2131362458 for recyclerViewTimeslots.
     */
    public static int recyclerViewAccounts = 2131362448;
    public static int recyclerViewBookings = 2131362449;
    public static int recyclerViewControls = 2131362450;
    public static int recyclerViewCredits = 2131362451;
    public static int recyclerViewEvents = 2131362452;
    public static int recyclerViewFacilities = 2131362453;
    public static int recyclerViewFloors = 2131362454;
    public static int recyclerViewGuests = 2131362455;
    public static int recyclerViewOffices = 2131362456;
    public static int recyclerViewPlaceholder = 2131362457;
    public static int recyclerViewTimeslots = 2131362458;
    public static int separator = 2131362502;
    public static int separator02 = 2131362503;
    public static int separator03 = 2131362504;
    public static int sliderBrightness = 2131362515;
    public static int snackbarAnchor = 2131362516;
    public static int snackbarAnchorError = 2131362517;
    public static int space = 2131362523;
    /**
     * space0 to space6 follow spaceN = 2131362524 + N, so space4 is 2131362528. The unnumbered
     * space field, 2131362523, lies one below space0 and is a field of its own.
     */
    public static int space0 = 2131362524;
    public static int space1 = 2131362525;
    public static int space2 = 2131362526;
    public static int space3 = 2131362527;
    public static int space4 = 2131362528;
    public static int space5 = 2131362529;
    public static int space6 = 2131362530;
    /**
     * The positional space fields do not step by one: spaceBottom is 2131362531, spaceLeft
     * 2131362533, spaceMiddle 2131362534 and spaceTop 2131362536. spacer, at 2131362540, is a
     * different field from space despite the close name.
     */
    public static int spaceBottom = 2131362531;
    public static int spaceLeft = 2131362533;
    public static int spaceMiddle = 2131362534;
    public static int spaceTop = 2131362536;
    public static int spacer = 2131362540;
    public static int spinnerType = 2131362547;
    /**
     * swipeRefreshLayout, at 2131362574, is followed by four consecutive switch fields, 2131362575
     * to 2131362578, and then by the two tab fields at 2131362580 and 2131362581.
     */
    public static int swipeRefreshLayout = 2131362574;
    public static int switchAllDay = 2131362575;
    public static int switchAppLock = 2131362576;
    public static int switchPeriod = 2131362577;
    public static int switchVisitorPass = 2131362578;
    public static int tabBookings = 2131362580;
    public static int tabEvents = 2131362581;
    /**
     * The twelve textInputDisplay fields run consecutively from 2131362599 to 2131362610. The
     * seven dropdown fields continue straight on from 2131362611 to 2131362617.
     */
    public static int textInputDisplayBookingPeriod = 2131362599;
    public static int textInputDisplayCancellationReason = 2131362600;
    public static int textInputDisplayCancelledBy = 2131362601;
    public static int textInputDisplayDate = 2131362602;
    public static int textInputDisplayGalderix = 2131362603;
    public static int textInputDisplayLocation = 2131362604;
    public static int textInputDisplayOneTimeDate = 2131362605;
    public static int textInputDisplayRecurrenceFreq = 2131362606;
    public static int textInputDisplayRecurrencePeriod = 2131362607;
    public static int textInputDisplaySubmittedBy = 2131362608;
    public static int textInputDisplayVenue = 2131362609;
    public static int textInputDisplayZone = 2131362610;
    /**
     * Java names are case-sensitive. This field is written textInputDropDownUnit, with a capital
     * second D, while the other dropdown fields begin textInputDropdown, so each must be written
     * exactly as declared.
     */
    public static int textInputDropDownUnit = 2131362611;
    public static int textInputDropdownEndTime = 2131362612;
    public static int textInputDropdownGalderix = 2131362613;
    public static int textInputDropdownRecurrenceFreq = 2131362614;
    public static int textInputDropdownRecurrenceOptions = 2131362615;
    public static int textInputDropdownStartTime = 2131362616;
    public static int textInputDropdownZone = 2131362617;
    /**
     * The 39 textInputEdit fields run consecutively from 2131362618 to 2131362656. The 39
     * textInputLayout fields carry the same suffixes in the same order from 2131362658, so each
     * layout value is its edit value plus 40. For example, textInputEditBuilding, 2131362618,
     * pairs with textInputLayoutBuilding, 2131362658.
     */
    public static int textInputEditBuilding = 2131362618;
    public static int textInputEditConfirmPassword = 2131362619;
    public static int textInputEditCurrentPassword = 2131362620;
    public static int textInputEditDescription = 2131362621;
    public static int textInputEditDetails = 2131362622;
    public static int textInputEditEmailAddress = 2131362623;
    public static int textInputEditEndTime = 2131362624;
    public static int textInputEditEquipment = 2131362625;
    public static int textInputEditFacility = 2131362626;
    public static int textInputEditFullName = 2131362627;
    public static int textInputEditHostApprovedBy = 2131362628;
    public static int textInputEditHostBookedBy = 2131362629;
    public static int textInputEditHostCanceledBy = 2131362630;
    public static int textInputEditHostCancellationReason = 2131362631;
    public static int textInputEditHostContact = 2131362632;
    public static int textInputEditHostEmail = 2131362633;
    public static int textInputEditHostName = 2131362634;
    public static int textInputEditHostRejectedBy = 2131362635;
    public static int textInputEditHostRejectionReason = 2131362636;
    public static int textInputEditMaxVisitors = 2131362637;
    public static int textInputEditMobileNumber = 2131362638;
    public static int textInputEditMonthlyOptions = 2131362639;
    public static int textInputEditNewPassword = 2131362640;
    public static int textInputEditOffice = 2131362641;
    public static int textInputEditOneTimeDate = 2131362642;
    public static int textInputEditPassword = 2131362643;
    public static int textInputEditReason = 2131362644;
    /**
     * textInputEditRecurrenceFreq (2131362645) and textInputEditRecurrenceFrequency (2131362646)
     * are distinct neighbours despite sharing a prefix. Their layout partners differ in the same
     * way, at 2131362685 and 2131362686.
     */
    public static int textInputEditRecurrenceFreq = 2131362645;
    public static int textInputEditRecurrenceFrequency = 2131362646;
    public static int textInputEditRecurrencePeriod = 2131362647;
    public static int textInputEditRecurringDate = 2131362648;
    public static int textInputEditRequirements = 2131362649;
    public static int textInputEditStartTime = 2131362650;
    public static int textInputEditTimeSlot = 2131362651;
    public static int textInputEditTitle = 2131362652;
    public static int textInputEditUsername = 2131362653;
    public static int textInputEditVenue = 2131362654;
    public static int textInputEditVerificationCode = 2131362655;
    public static int textInputEditWeeklyOptions = 2131362656;
    /**
     * textInputFieldUnit, 2131362657, is the one value between the edit run and the layout run, so
     * the edit-to-layout distance is 39 + 1 = 40. The other unit fields, textInputDropDownUnit and
     * barrierUnit, hold 2131362611 and 2131361903.
     */
    public static int textInputFieldUnit = 2131362657;
    public static int textInputLayoutBuilding = 2131362658;
    public static int textInputLayoutConfirmPassword = 2131362659;
    public static int textInputLayoutCurrentPassword = 2131362660;
    public static int textInputLayoutDescription = 2131362661;
    public static int textInputLayoutDetails = 2131362662;
    public static int textInputLayoutEmailAddress = 2131362663;
    public static int textInputLayoutEndTime = 2131362664;
    public static int textInputLayoutEquipment = 2131362665;
    public static int textInputLayoutFacility = 2131362666;
    public static int textInputLayoutFullName = 2131362667;
    public static int textInputLayoutHostApprovedBy = 2131362668;
    public static int textInputLayoutHostBookedBy = 2131362669;
    public static int textInputLayoutHostCanceledBy = 2131362670;
    public static int textInputLayoutHostCancellationReason = 2131362671;
    public static int textInputLayoutHostContact = 2131362672;
    public static int textInputLayoutHostEmail = 2131362673;
    public static int textInputLayoutHostName = 2131362674;
    public static int textInputLayoutHostRejectedBy = 2131362675;
    public static int textInputLayoutHostRejectionReason = 2131362676;
    public static int textInputLayoutMaxVisitors = 2131362677;
    public static int textInputLayoutMobileNumber = 2131362678;
    public static int textInputLayoutMonthlyOptions = 2131362679;
    public static int textInputLayoutNewPassword = 2131362680;
    public static int textInputLayoutOffice = 2131362681;
    public static int textInputLayoutOneTimeDate = 2131362682;
    public static int textInputLayoutPassword = 2131362683;
    public static int textInputLayoutReason = 2131362684;
    public static int textInputLayoutRecurrenceFreq = 2131362685;
    public static int textInputLayoutRecurrenceFrequency = 2131362686;
    public static int textInputLayoutRecurrencePeriod = 2131362687;
    public static int textInputLayoutRecurringDate = 2131362688;
    public static int textInputLayoutRequirements = 2131362689;
    public static int textInputLayoutStartTime = 2131362690;
    public static int textInputLayoutTimeSlot = 2131362691;
    public static int textInputLayoutTitle = 2131362692;
    public static int textInputLayoutUsername = 2131362693;
    public static int textInputLayoutVenue = 2131362694;
    public static int textInputLayoutVerificationCode = 2131362695;
    public static int textInputLayoutWeeklyOptions = 2131362696;
    /**
     * The five textInputSelection fields are consecutive, 2131362697 to 2131362701. No field holds
     * a value between 2131362701 and the first text view field.
     */
    public static int textInputSelectionDate = 2131362697;
    public static int textInputSelectionDaysOfWeek = 2131362698;
    public static int textInputSelectionEndDate = 2131362699;
    public static int textInputSelectionGalderix = 2131362700;
    public static int textInputSelectionStartDate = 2131362701;
    /**
     * The text view fields are the largest group, running from textViewAddress at 2131362707 to
     * textViewZone at 2131362913. The run has holes, such as 2131362710, 2131362711, 2131362729
     * and 2131362730.
     */
    public static int textViewAddress = 2131362707;
    public static int textViewAllDay = 2131362708;
    public static int textViewAlternativeTimeslots = 2131362709;
    public static int textViewAppInstalledLabel = 2131362712;
    public static int textViewAppName = 2131362713;
    public static int textViewAvailableTimeslots = 2131362714;
    public static int textViewBrightness = 2131362715;
    public static int textViewBrightnessLevel = 2131362716;
    public static int textViewBuildingName = 2131362717;
    public static int textViewCamera = 2131362718;
    public static int textViewCancelled = 2131362719;
    public static int textViewCancelledBy = 2131362720;
    /**
     * For most value-and-label pairs the Label field is exactly one above its partner; for
     * example, textViewCapacity is 2131362721 and textViewCapacityLabel is 2131362722. This does
     * not hold for all pairs: textViewDiscountLabel, 2131362745, is three above textViewDiscount,
     * and textViewTimeLabel, 2131362878, is two above textViewTime.
     */
    public static int textViewCapacity = 2131362721;
    public static int textViewCapacityLabel = 2131362722;
    public static int textViewCardNumber = 2131362723;
    public static int textViewCardNumberLabel = 2131362724;
    public static int textViewCategory = 2131362725;
    public static int textViewCategoryLabel = 2131362726;
    public static int textViewCheckedIn = 2131362727;
    public static int textViewClose = 2131362728;
    public static int textViewControls = 2131362731;
    /**
     * textViewCredit, textViewCredits and textViewCreditsLabel are three consecutive values,
     * 2131362732 to 2131362734. Dropping or adding the trailing s therefore selects a neighbouring
     * field instead of failing to compile.
     */
    public static int textViewCredit = 2131362732;
    public static int textViewCredits = 2131362733;
    public static int textViewCreditsLabel = 2131362734;
    public static int textViewDate = 2131362735;
    public static int textViewDateLabel = 2131362736;
    public static int textViewDatePh = 2131362737;
    public static int textViewDescription = 2131362738;
    public static int textViewDescriptionLabel = 2131362739;
    public static int textViewDetails = 2131362740;
    public static int textViewDetailsLabel = 2131362741;
    public static int textViewDiscount = 2131362742;
    public static int textViewDiscountApplied = 2131362743;
    public static int textViewDiscountCap = 2131362744;
    public static int textViewDiscountLabel = 2131362745;
    public static int textViewDownload = 2131362746;
    public static int textViewDuration = 2131362747;
    public static int textViewDurationLabel = 2131362748;
    public static int textViewEmail = 2131362749;
    public static int textViewEmailLabel = 2131362750;
    public static int textViewEquipment = 2131362751;
    public static int textViewEquipmentLabel = 2131362752;
    public static int textViewEventTitle = 2131362753;
    public static int textViewFacility = 2131362754;
    public static int textViewFloor = 2131362755;
    public static int textViewFloorPlan = 2131362756;
    public static int textViewForgotLabel = 2131362757;
    public static int textViewForgotPassword = 2131362758;
    public static int textViewFree = 2131362759;
    /**
     * The seven weekday text views are scattered through the run: textViewFriday is at 2131362760,
     * textViewMonday at 2131362813, and textViewWednesday comes last at 2131362911. As with the
     * weekday check boxes, they cannot be stepped through by adding offsets.
     */
    public static int textViewFriday = 2131362760;
    public static int textViewFullName = 2131362761;
    public static int textViewGallery = 2131362762;
    public static int textViewGuests = 2131362763;
    public static int textViewHeader = 2131362764;
    public static int textViewHostDetails = 2131362765;
    /**
     * Declaration order follows the values rather than the names. textViewGalderix comes after
     * textViewHostDetails because it holds 2131362766, one above it, and the next field,
     * textViewIndicator, jumps to 2131362781.
     */
    public static int textViewGalderix = 2131362766;
    public static int textViewIndicator = 2131362781;
    public static int textViewInfo = 2131362782;
    public static int textViewInstallDate = 2131362783;
    public static int textViewInstallTime = 2131362784;
    public static int textViewInstructionHeader = 2131362785;
    public static int textViewInstructions = 2131362786;
    public static int textViewInvite = 2131362787;
    public static int textViewLabel = 2131362788;
    public static int textViewLift = 2131362789;
    public static int textViewLiftLabel = 2131362790;
    public static int textViewLogin = 2131362791;
    public static int textViewMeetingsBooked = 2131362792;
    public static int textViewMeetingsBookedLabel = 2131362793;
    public static int textViewMessage = 2131362794;
    public static int textViewMessagePh = 2131362795;
    /**
     * textViewMessagePh, at 2131362795, is followed by textViewMobileNumber at 2131362811. That
     * leaves the fifteen values from 2131362796 to 2131362810 held by no field here.
     */
    public static int textViewMobileNumber = 2131362811;
    public static int textViewMobileNumberLabel = 2131362812;
    public static int textViewMonday = 2131362813;
    public static int textViewName = 2131362814;
    public static int textViewNeedHelp = 2131362815;
    public static int textViewNoBookings = 2131362816;
    public static int textViewNoConnection = 2131362817;
    public static int textViewNoEvents = 2131362818;
    public static int textViewNoFloors = 2131362819;
    public static int textViewNoHotdesks = 2131362820;
    public static int textViewNoRights = 2131362821;
    public static int textViewOfficeName = 2131362822;
    public static int textViewOr = 2131362823;
    public static int textViewOsBuild = 2131362824;
    public static int textViewOsVersion = 2131362825;
    public static int textViewPasswordInfo = 2131362826;
    public static int textViewPast = 2131362827;
    public static int textViewPaymentDate = 2131362828;
    public static int textViewPaymentDateLabel = 2131362829;
    public static int textViewPaymentDetails = 2131362830;
    public static int textViewPaymentMethod = 2131362831;
    public static int textViewPaymentMethodLabel = 2131362832;
    public static int textViewPending = 2131362833;
    public static int textViewPendingPayment = 2131362834;
    public static int textViewPeriod = 2131362835;
    public static int textViewQrIn10Mins = 2131362839;
    public static int textViewQrInfo = 2131362840;
    public static int textViewQrValidity = 2131362841;
    public static int textViewQuickBooking = 2131362842;
    public static int textViewRates = 2131362843;
    public static int textViewRatesLabel = 2131362844;
    public static int textViewReason = 2131362845;
    public static int textViewReasonLabel = 2131362846;
    public static int textViewRecurrenceFreq = 2131362847;
    public static int textViewRecurring = 2131362848;
    public static int textViewReferenceNumber = 2131362849;
    public static int textViewResetAccount = 2131362850;
    public static int textViewRsvpCount = 2131362851;
    public static int textViewSDKVersion = 2131362852;
    public static int textViewSaturday = 2131362853;
    public static int textViewSelectLevel = 2131362854;
    public static int textViewSeosId = 2131362855;
    public static int textViewSeosIdLabel = 2131362856;
    public static int textViewShare = 2131362857;
    public static int textViewShareMessage = 2131362858;
    public static int textViewShopperInfo = 2131362859;
    public static int textViewSignUpLabel = 2131362860;
    public static int textViewSmartControls = 2131362861;
    public static int textViewState = 2131362862;
    public static int textViewStatus = 2131362863;
    public static int textViewSubject = 2131362864;
    public static int textViewSubjectPh = 2131362865;
    public static int textViewSubtotal = 2131362866;
    public static int textViewSubtotalLabel = 2131362867;
    public static int textViewSunday = 2131362868;
    public static int textViewTap = 2131362869;
    public static int textViewTax = 2131362870;
    public static int textViewTaxLabel = 2131362871;
    public static int textViewTaxPercent = 2131362872;
    public static int textViewTenant = 2131362873;
    public static int textViewText = 2131362874;
    public static int textViewThursday = 2131362875;
    public static int textViewTime = 2131362876;
    public static int textViewTimeError = 2131362877;
    public static int textViewTimeLabel = 2131362878;
    /**
     * textViewTimeSlot (2131362879) and textViewTimeslot (2131362881) differ only in the case of
     * one letter and are separate fields, with textViewTimeSlotLabel between them at 2131362880.
     * timeSlot, further down, holds yet another value, 2131362927.
     */
    public static int textViewTimeSlot = 2131362879;
    public static int textViewTimeSlotLabel = 2131362880;
    public static int textViewTimeslot = 2131362881;
    public static int textViewTitle = 2131362882;
    public static int textViewTitleBarTitle = 2131362883;
    public static int textViewTnc = 2131362884;
    public static int textViewTncPp = 2131362885;
    public static int textViewTotalAmount = 2131362886;
    public static int textViewTotalAmountLabel = 2131362887;
    public static int textViewTotalCharged = 2131362888;
    public static int textViewTotalChargedComputation = 2131362889;
    public static int textViewTotalChargedLabel = 2131362890;
    public static int textViewTotalDuration = 2131362891;
    public static int textViewTotalDurationLabel = 2131362892;
    public static int textViewTuesday = 2131362893;
    public static int textViewType = 2131362894;
    public static int textViewTypeLabel = 2131362895;
    public static int textViewUpcoming = 2131362896;
    public static int textViewUpcomingDate = 2131362897;
    public static int textViewUpcomingTime = 2131362898;
    public static int textViewUpdate = 2131362899;
    public static int textViewUploadLabel = 2131362900;
    public static int textViewUsernameLabel = 2131362901;
    public static int textViewVehicleNumber = 2131362902;
    public static int textViewVehicleNumberLabel = 2131362903;
    public static int textViewVenue = 2131362904;
    public static int textViewVenueLabel = 2131362905;
    public static int textViewVerificationCodeLabel = 2131362906;
    public static int textViewVersion = 2131362907;
    public static int textViewViewAll = 2131362908;
    public static int textViewVisitorCount = 2131362909;
    public static int textViewVisitorPass = 2131362910;
    public static int textViewWednesday = 2131362911;
    public static int textViewYes = 2131362912;
    public static int textViewZone = 2131362913;
    public static int timeSlot = 2131362927;
    public static int toolbar = 2131362934;
    /**
     * viewPagerBookings and viewPagerEvents are adjacent, at 2131362979 and 2131362980, in the
     * same order as tabBookings and tabEvents at 2131362580 and 2131362581.
     */
    public static int viewPagerBookings = 2131362979;
    public static int viewPagerEvents = 2131362980;
    /**
     * The last two fields hold the largest values, 2131362990 and 2131362991. Every value is
     * positive and below Integer.MAX_VALUE, 2147483647, so each fits in an int. The 487 values lie
     * within a span of 2131362991 − 2131361882 = 1109, so most numbers in that range belong to no
     * field.
     */
    public static int webViewContent = 2131362990;
    public static int webViewFloorPlan = 2131362991;
}
