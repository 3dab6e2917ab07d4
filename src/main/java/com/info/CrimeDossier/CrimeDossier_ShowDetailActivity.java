/*
 * Shows one criminal record as filled-in form fields and two images. The record arrives as a
 * serialized DTList in the launching intent. Each of its getters is copied into the EditText with
 * the matching name, and Picasso loads the photo and fingerprint images from a fixed base URL plus
 * the names the record holds. onCreate inflates the layout and reads the intent extras, then calls
 * initialize to bind and fill the views, then setToolbar to wire the back arrow. initialize needs
 * both the layout and the record, so neither may move after that call.
 */
package com.info.CrimeDossier;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.info.CrimeDossier.RetrofitMethod.ApiClient;
import com.info.CrimeDossier.RetrofitMethod.ApiInterface;
import com.info.traffic.R;
import com.squareup.picasso.Picasso;

public class CrimeDossier_ShowDetailActivity extends AppCompatActivity {
    LinearLayout linear_bottom,linear_parent;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    ApiInterface apiInterface;
    ProgressDialog pg;
    /**
     * The record being shown, read from the "BUNDLE" intent extra. Every setText and image load in
     * initialize reads from it, so it must be assigned before initialize is called.
     */
    com.info.CrimeDossier.CriminalDataDto.DTList criminalDetails;
    ImageView img_bride,img_groom;
    Button btn_add,btn_show;
    String toolbar_string="";

    /**
     * One EditText per record attribute. Each field shares its spelling with a layout id and with
     * a DTList getter suffix, and initialize relies on that one-to-one pairing when it binds and
     * fills them.
     */
    EditText CriminalName,CriminalSurName,CriminalMobileNo,CriminalFatherName,CriminalFatherMobileNo,CurrentAddress
       ,PermanentAddress,DOB,BirthPlace,Age,Cast,Nationality,Religion,EducationalDetail,MarriedStatus,JobBusiness,
       JobBusinessPlaceDetail,Color,Height,Skin,Face,Peshani,Eyes,DadiMuch,Hair,Ear,Teeth,Sound,Tattooing,
       PhysicalDisability,Hobby,Nasha,MotherContactDetail,BrotherContactDetail,SisterDetailWithMarriageRelatives,
       WifeDetailWithInLawsDetail,ChildrenDetailWithEducation,BigFatherUncleDetailWithInLaws,FatherInLawDetail,
       MotherInLawDetail,BrotherSisterInLawDetail,FriendsDetail,DrinkingPlaceDetail,CommunicationEmailId,VehicleDetail,
       LoanDetail,BankAccountCardDetail,DrivingLicence,ArmsLicence,RationCard,PanCard,AadharCard,Passport,PropertyDescription,
       Language,CrimeTechnique,CrimeDayOrNight,SearchBeforeCrime,IfPlanInJailWhatSolution,WorkWithCriminalGroup,
       JilabadarRasukaDetail,PlaceDetailAfterFaraar,DoutInWhichCasesDetail,PlaceOfCurrentSurvive,Remark;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating must come before initialize, because every findViewById there searches this
        // content view and would return null before it exists.
        setContentView(R.layout.activity_show_crime_dossier_detail);
        // getSerializableExtra returns null when no "BUNDLE" extra was sent, and the cast throws
        // ClassCastException if another Serializable type was stored there. With null, the first
        // setText in initialize throws a NullPointerException.
        criminalDetails = (CriminalDataDto.DTList) getIntent().getSerializableExtra("BUNDLE") ;
        toolbar_string = getIntent().getStringExtra("toolbar_string");
     // Runs only after the layout is inflated and the record is read, since it depends on both.
     // setToolbar does not depend on it and could run either side.
     initialize();
        setToolbar();
    }
    /**
     * Installs the layout's Toolbar as the support action bar and makes its navigation icon act
     * like the system back button.
     */
    private void setToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar just installed the
        // toolbar. The built-in title is hidden and the up arrow is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar.setTitle("Criminal Details");
        // A click on the up arrow goes through the activity's normal back handling, so with
        // nothing overriding it this screen finishes and the previous one returns.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the API proxy and the list, binds every view, copies the record into the form, and
     * starts both image loads. Each view reference stays null until its findViewById line has run,
     * so the lookup block must stay above the setText block.
     */
    private void initialize(){
        // The ApiInterface implementation comes from the client that ApiClient.getClient returns
        // for this activity's context.
        apiInterface = ApiClient.getClient(CrimeDossier_ShowDetailActivity.this).create(ApiInterface.class);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // A LinearLayoutManager defaults to vertical orientation. The RecyclerView needs a layout
        // manager before it can lay out any adapter.
        recyclerViewLayoutManager = new LinearLayoutManager(CrimeDossier_ShowDetailActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager) ;
        linear_bottom=(LinearLayout)findViewById(R.id.linear_bottom);
        linear_parent=(LinearLayout)findViewById(R.id.linear_parent);

        // Further down, img_groom receives the record's photo and img_bride its fingerprint image.
        img_groom=(ImageView)findViewById(R.id.img_groom);
        img_bride=(ImageView)findViewById(R.id.img_bride);

        // Each cast assumes the view under that id is an EditText or a subclass. A different
        // widget type under the same id throws ClassCastException here, and a missing id yields
        // null, which fails at the matching setText below.
        CriminalName=(EditText)findViewById(R.id.CriminalName);
        CriminalSurName=(EditText)findViewById(R.id.CriminalSurName);
        CriminalMobileNo=(EditText)findViewById(R.id.CriminalMobileNo);
        CriminalFatherName=(EditText)findViewById(R.id.CriminalFatherName);
        CriminalFatherMobileNo=(EditText)findViewById(R.id.CriminalFatherMobileNo);
        CurrentAddress=(EditText)findViewById(R.id.CurrentAddress);
        PermanentAddress=(EditText)findViewById(R.id.PermanentAddress);
        DOB=(EditText)findViewById(R.id.DOB);
        BirthPlace=(EditText)findViewById(R.id.BirthPlace);
        Age=(EditText)findViewById(R.id.Age);
        Cast=(EditText)findViewById(R.id.Cast);
        Nationality=(EditText)findViewById(R.id.Nationality);
        Religion=(EditText)findViewById(R.id.Religion);
        EducationalDetail=(EditText)findViewById(R.id.EducationalDetail);
        MarriedStatus=(EditText)findViewById(R.id.MarriedStatus);
        JobBusiness=(EditText)findViewById(R.id.JobBusiness);
        JobBusinessPlaceDetail=(EditText)findViewById(R.id.JobBusinessPlaceDetail);
        Color=(EditText)findViewById(R.id.Color);
        Height=(EditText)findViewById(R.id.Height);
        Skin=(EditText)findViewById(R.id.Skin);
        Face=(EditText)findViewById(R.id.Face);
        Peshani=(EditText)findViewById(R.id.Peshani);
        Eyes=(EditText)findViewById(R.id.Eyes);
        DadiMuch=(EditText)findViewById(R.id.DadiMuch);
        Hair=(EditText)findViewById(R.id.Hair);
        Ear=(EditText)findViewById(R.id.Ear);
        Teeth=(EditText)findViewById(R.id.Teeth);
        Sound=(EditText)findViewById(R.id.Sound);
        Tattooing=(EditText)findViewById(R.id.Tattooing);
        PhysicalDisability=(EditText)findViewById(R.id.PhysicalDisability);
        Hobby=(EditText)findViewById(R.id.Hobby);
        Nasha=(EditText)findViewById(R.id.Nasha);
        MotherContactDetail=(EditText)findViewById(R.id.MotherContactDetail);
        BrotherContactDetail=(EditText)findViewById(R.id.BrotherContactDetail);
        SisterDetailWithMarriageRelatives=(EditText)findViewById(R.id.SisterDetailWithMarriageRelatives);
        WifeDetailWithInLawsDetail=(EditText)findViewById(R.id.WifeDetailWithInLawsDetail);
        ChildrenDetailWithEducation=(EditText)findViewById(R.id.ChildrenDetailWithEducation);
        BigFatherUncleDetailWithInLaws=(EditText)findViewById(R.id.BigFatherUncleDetailWithInLaws);
        FatherInLawDetail=(EditText)findViewById(R.id.FatherInLawDetail);
        MotherInLawDetail=(EditText)findViewById(R.id.MotherInLawDetail);
        BrotherSisterInLawDetail=(EditText)findViewById(R.id.BrotherSisterInLawDetail);
        FriendsDetail=(EditText)findViewById(R.id.FriendsDetail);
        DrinkingPlaceDetail=(EditText)findViewById(R.id.DrinkingPlaceDetail);
        CommunicationEmailId=(EditText)findViewById(R.id.CommunicationEmailId);
        VehicleDetail=(EditText)findViewById(R.id.VehicleDetail);
        LoanDetail=(EditText)findViewById(R.id.LoanDetail);
        BankAccountCardDetail=(EditText)findViewById(R.id.BankAccountCardDetail);
        DrivingLicence=(EditText)findViewById(R.id.DrivingLicence);
        ArmsLicence=(EditText)findViewById(R.id.ArmsLicence);
        RationCard=(EditText)findViewById(R.id.RationCard);
        PanCard=(EditText)findViewById(R.id.PanCard);
        AadharCard=(EditText)findViewById(R.id.AadharCard);
        Passport=(EditText)findViewById(R.id.Passport);
        PropertyDescription=(EditText)findViewById(R.id.PropertyDescription);
        Language=(EditText)findViewById(R.id.Language);
        CrimeTechnique=(EditText)findViewById(R.id.CrimeTechnique);
        CrimeDayOrNight=(EditText)findViewById(R.id.CrimeDayOrNight);
        SearchBeforeCrime=(EditText)findViewById(R.id.SearchBeforeCrime);
        IfPlanInJailWhatSolution=(EditText)findViewById(R.id.IfPlanInJailWhatSolution);
        WorkWithCriminalGroup=(EditText)findViewById(R.id.WorkWithCriminalGroup);
        JilabadarRasukaDetail=(EditText)findViewById(R.id.JilabadarRasukaDetail);
        PlaceDetailAfterFaraar=(EditText)findViewById(R.id.PlaceDetailAfterFaraar);
        DoutInWhichCasesDetail=(EditText)findViewById(R.id.DoutInWhichCasesDetail);
        PlaceOfCurrentSurvive=(EditText)findViewById(R.id.PlaceOfCurrentSurvive);
        Remark=(EditText)findViewById(R.id.Remark);


        // Copies each attribute into its field. TextView shows null text as an empty string, so an
        // attribute the record lacks leaves a blank field instead of failing. The record must be
        // non-null by this point.
        CriminalName.setText(criminalDetails.getCriminalName()) ;
        CriminalSurName.setText(criminalDetails.getCriminalSurName()  );
        CriminalMobileNo.setText(criminalDetails.getCriminalMobileNo());
        CriminalFatherName.setText(criminalDetails.getCriminalFatherName());
        CriminalFatherMobileNo.setText(criminalDetails.getCriminalFatherMobileNo());
        CurrentAddress.setText(criminalDetails.getCurrentAddress());
        PermanentAddress.setText(criminalDetails.getPermanentAddress());
        DOB.setText(criminalDetails.getDOB());
        BirthPlace.setText(criminalDetails.getBirthPlace());
        Age.setText(criminalDetails.getAge());
        Cast.setText(criminalDetails.getCast());
        Nationality.setText(criminalDetails.getNationality());
        Religion.setText(criminalDetails.getReligion());
        EducationalDetail.setText(criminalDetails.getEducationalDetail());
        MarriedStatus.setText(criminalDetails.getMarriedStatus());
        JobBusiness.setText(criminalDetails.getJobBusiness());
        JobBusinessPlaceDetail.setText(criminalDetails.getJobBusinessPlaceDetail());
        Color.setText(criminalDetails.getColor());
        Height.setText(criminalDetails.getHeight());
        Skin.setText(criminalDetails.getSkin());
        Face.setText(criminalDetails.getFace());
        Peshani.setText(criminalDetails.getPeshani());
        Eyes.setText(criminalDetails.getEyes());
        DadiMuch.setText(criminalDetails.getDadiMuch());
        Hair.setText(criminalDetails.getHair());
        Ear.setText(criminalDetails.getEar());
        Teeth.setText(criminalDetails.getTeeth());
        Sound.setText(criminalDetails.getSound());
        Tattooing.setText(criminalDetails.getTattooing());
        PhysicalDisability.setText(criminalDetails.getPhysicalDisability());
        Hobby.setText(criminalDetails.getHobby());
        Nasha.setText(criminalDetails.getNasha());
        MotherContactDetail.setText(criminalDetails.getMotherContactDetail());
        BrotherContactDetail.setText(criminalDetails.getBrotherContactDetail());
        SisterDetailWithMarriageRelatives.setText(criminalDetails.getSisterDetailWithMarriageRelatives());
        WifeDetailWithInLawsDetail.setText(criminalDetails.getWifeDetailWithInLawsDetail());
        ChildrenDetailWithEducation.setText(criminalDetails.getChildrenDetailWithEducation());
        BigFatherUncleDetailWithInLaws.setText(criminalDetails.getBigFatherUncleDetailWithInLaws());
        FatherInLawDetail.setText(criminalDetails.getFatherInLawDetail());
        MotherInLawDetail.setText(criminalDetails.getMotherInLawDetail());
        BrotherSisterInLawDetail.setText(criminalDetails.getBrotherSisterInLawDetail());
        FriendsDetail.setText(criminalDetails.getFriendsDetail());
        DrinkingPlaceDetail.setText(criminalDetails.getDrinkingPlaceDetail());
        FriendsDetail.setText(criminalDetails.getFriendsDetail());
        CommunicationEmailId.setText(criminalDetails.getCommunicationEmailId());
        VehicleDetail.setText(criminalDetails.getVehicleDetail());
        LoanDetail.setText(criminalDetails.getLoanDetail());
        BankAccountCardDetail.setText(criminalDetails.getBankAccountCardDetail());
        DrivingLicence.setText(criminalDetails.getDrivingLicence());
        ArmsLicence.setText(criminalDetails.getArmsLicence());
        RationCard.setText(criminalDetails.getRationCard());
        PanCard.setText(criminalDetails.getPanCard());
        AadharCard.setText(criminalDetails.getAadharCard());
        Passport.setText(criminalDetails.getPassport());
        PropertyDescription.setText(criminalDetails.getPropertyDescription());
        Language.setText(criminalDetails.getLanguage());
        CrimeTechnique.setText(criminalDetails.getCrimeTechnique());
        CrimeDayOrNight.setText(criminalDetails.getCrimeDayOrNight());
        SearchBeforeCrime.setText(criminalDetails.getSearchBeforeCrime());
        IfPlanInJailWhatSolution.setText(criminalDetails.getIfPlanInJailWhatSolution());
        WorkWithCriminalGroup.setText(criminalDetails.getWorkWithCriminalGroup());
        JilabadarRasukaDetail.setText(criminalDetails.getJilabadarRasukaDetail());
        PlaceDetailAfterFaraar.setText(criminalDetails.getPlaceDetailAfterFaraar());
        DoutInWhichCasesDetail.setText(criminalDetails.getDoutInWhichCasesDetail());
        PlaceOfCurrentSurvive.setText(criminalDetails.getPlaceOfCurrentSurvive());
        Remark.setText(criminalDetails.getRemark());

        // The URL is the fixed base path with the record's photo name appended. If getPhoto
        // returns null, Java string concatenation appends the text "null". Picasso loads off the
        // main thread and shows the noimage drawable while loading, keeping it if the request
        // fails.
        Picasso.get().load("https://images.example/commonimage/"+criminalDetails.getPhoto()).placeholder(R.drawable.noimage)
                .error(R.drawable.noimage).into(img_groom);
        // Same pattern for the fingerprint name. The result lands in img_bride, and noimage again
        // covers both the loading and failure states.
        Picasso.get().load("https://images.example/commonimage/"+criminalDetails.getFingerPrint())
                .placeholder(R.drawable.noimage).error(R.drawable.noimage).into(img_bride);

        // The buttons are bound after the form is filled. Nothing above reads them, so their
        // position within the method does not affect the form.
        btn_add = (Button)findViewById(R.id.btn_add);
        btn_show = (Button)findViewById(R.id.btn_show);
    }
}
