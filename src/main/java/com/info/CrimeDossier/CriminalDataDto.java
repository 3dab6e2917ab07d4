/*
 * Holds a result flag and a list of records, each record a flat set of text fields plus two int
 * ids, passed between layers as plain objects with no logic beyond get and set. The outer object
 * pairs a Result string with the DTList list, and every record in that list is an instance of the
 * inner DTList class. Nothing here checks, trims or converts values: whatever a caller sets is
 * what a later getter returns, null included. Both classes are Serializable, so their fields also
 * define the Java serialized form.
 */
package com.info.CrimeDossier;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from this class's shape.
 * Adding, removing or renaming a field changes that id, and streams written before the change then
 * fail to deserialize with an InvalidClassException. The same holds for the inner DTList class.
 */
public class CriminalDataDto implements Serializable{

    /**
     * Kept as text rather than a boolean, so any status word survives unchanged. Readers must
     * compare the exact string, case included.
     */
    private String Result;
    /**
     * Null until setDTList is called. The field and its element type share the name DTList, which
     * Java allows because fields and types live in separate namespaces.
     */
    private List<DTList> DTList;

    public String getResult() {
        return Result;
    }

    /**
     * The field is capitalized and the parameter is not, so the bare assignment reaches the field
     * without this. Renaming the parameter to Result would make the line assign the parameter to
     * itself.
     */
    public void setResult(String result) {
        Result = result;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every other holder of this object.
     */
    public List<com.info.CrimeDossier.CriminalDataDto.DTList> getDTList() {
        return DTList;
    }

    /**
     * Stores the reference as given, so the caller and this object share one list, and passing
     * null makes getDTList return null. The this. prefix is needed because the parameter has
     * exactly the field's name.
     */
    public void setDTList(List<com.info.CrimeDossier.CriminalDataDto.DTList> DTList) {
        this.DTList = DTList;
    }

    /**
     * Inner, non-static class: every instance keeps a hidden reference to the CriminalDataDto that
     * created it, so outside code must write outer.new DTList() to build one. Serializing a record
     * also serializes that enclosing object, which works only because the outer class is
     * Serializable too. Its only constructor is the default one, to which Java adds a hidden
     * parameter for the enclosing instance.
     */
    public class DTList implements Serializable {
        /**
         * Plain text with no date parsing or format check, so sorting or comparing records by it
         * is only a string comparison.
         */
        private String CreatedDate;
        private String Remark;
        /**
         * FingerPrint and Photo are Strings like every other field here, so whatever form the
         * producer chose is passed through unchanged. Large values sit in memory and in any
         * serialized copy of the record.
         */
        private String FingerPrint;
        private String Photo;
        private String LoanDetail;
        private String VehicleDetail;
        private String CommunicationEmailId;
        private String DrinkingPlaceDetail;
        private String FriendsDetail;
        private String BrotherSisterInLawDetail;
        private String MotherInLawDetail;
        private String FatherInLawDetail;
        private String BigFatherUncleDetailWithInLaws;
        private String ChildrenDetailWithEducation;
        private String WifeDetailWithInLawsDetail;
        private String SisterDetailWithMarriageRelatives;
        private String BrotherContactDetail;
        private String MotherContactDetail;
        private String Nasha;
        private String Hobby;
        private String PhysicalDisability;
        private String Tattooing;
        private String DadiMuch;
        private String Eyes;
        private String Peshani;
        private String Face;
        private String Skin;
        private String PropertyDescription;
        private String Language;
        private String PlaceDetailAfterFaraar;
        private String JilabadarRasukaDetail;
        private String WorkWithCriminalGroup;
        private String IfPlanInJailWhatSolution;
        private String SearchBeforeCrime;
        private String CrimeDayOrNight;
        private String CrimeTechnique;
        /**
         * Given name and surname are separate fields and nothing joins them. Display code must
         * combine them itself and cope with either one being null.
         */
        private String CriminalName;
        private String CriminalSurName;
        private String CriminalMobileNo;
        private String CriminalFatherName;
        private String CriminalFatherMobileNo;
        private String PermanentAddress;
        private String CurrentAddress;
        /**
         * DOB, Age and Height are all held as text and never checked against each other, so an Age
         * that disagrees with DOB is stored as given.
         */
        private String DOB;
        private String BirthPlace;
        private String Age;
        private String Cast;
        private String Nationality;
        private String Religion;
        private String EducationalDetail;
        /**
         * AadharCard, and the PanCard, RationCard, ArmsLicence, DrivingLicence and Passport fields
         * declared further down, are free text with no format check.
         */
        private String AadharCard;
        private String MarriedStatus;
        private String JobBusiness;
        private String JobBusinessPlaceDetail;
        private String Sound;
        private String Teeth;
        private String Ear;
        private String Hair;
        private String Height;
        private String Color;
        /**
         * The only field with an initializer. A fresh record reports an empty UniqueId while every
         * other String field starts as null, so code testing for a missing id must check for
         * emptiness, not null, unless setUniqueId(null) was called.
         */
        private String UniqueId = "";
        private String Type;
        /**
         * CityId and CrimeDossierId are primitive ints. An unset record reports 0 rather than
         * null, and 0 cannot be told apart from a real id of zero.
         */
        private int CityId;
        private int CrimeDossierId;
        private String PlaceOfCurrentSurvive;

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getFingerPrint() {
            return FingerPrint;
        }

        public void setFingerPrint(String fingerPrint) {
            FingerPrint = fingerPrint;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public String getPlaceOfCurrentSurvive() {
            return PlaceOfCurrentSurvive;
        }

        public void setPlaceOfCurrentSurvive(String placeOfCurrentSurvive) {
            PlaceOfCurrentSurvive = placeOfCurrentSurvive;
        }

        /**
         * Reads a field declared below its accessors. Java resolves fields by name anywhere in the
         * class, so this layout behaves like any other getter and setter pair.
         */
        public String getDoutInWhichCasesDetail() {
            return DoutInWhichCasesDetail;
        }

        public void setDoutInWhichCasesDetail(String doutInWhichCasesDetail) {
            DoutInWhichCasesDetail = doutInWhichCasesDetail;
        }

        /**
         * Declared between methods, as are Passport, PanCard, RationCard, ArmsLicence,
         * DrivingLicence and BankAccountCardDetail. To find the full field list, search the whole
         * class body, not just its top.
         */
        private String DoutInWhichCasesDetail;

        public String getPlaceDetailAfterFaraar() {
            return PlaceDetailAfterFaraar;
        }

        public void setPlaceDetailAfterFaraar(String placeDetailAfterFaraar) {
            PlaceDetailAfterFaraar = placeDetailAfterFaraar;
        }

        public String getJilabadarRasukaDetail() {
            return JilabadarRasukaDetail;
        }

        public void setJilabadarRasukaDetail(String jilabadarRasukaDetail) {
            JilabadarRasukaDetail = jilabadarRasukaDetail;
        }

        public String getWorkWithCriminalGroup() {
            return WorkWithCriminalGroup;
        }

        public void setWorkWithCriminalGroup(String workWithCriminalGroup) {
            WorkWithCriminalGroup = workWithCriminalGroup;
        }

        public String getIfPlanInJailWhatSolution() {
            return IfPlanInJailWhatSolution;
        }

        public void setIfPlanInJailWhatSolution(String ifPlanInJailWhatSolution) {
            IfPlanInJailWhatSolution = ifPlanInJailWhatSolution;
        }

        public String getSearchBeforeCrime() {
            return SearchBeforeCrime;
        }

        public void setSearchBeforeCrime(String searchBeforeCrime) {
            SearchBeforeCrime = searchBeforeCrime;
        }

        public String getCrimeDayOrNight() {
            return CrimeDayOrNight;
        }

        public void setCrimeDayOrNight(String crimeDayOrNight) {
            CrimeDayOrNight = crimeDayOrNight;
        }

        public String getCrimeTechnique() {
            return CrimeTechnique;
        }

        public void setCrimeTechnique(String crimeTechnique) {
            CrimeTechnique = crimeTechnique;
        }

        public String getLanguage() {
            return Language;
        }

        public void setLanguage(String language) {
            Language = language;
        }

        public String getPropertyDescription() {
            return PropertyDescription;
        }

        public void setPropertyDescription(String propertyDescription) {
            PropertyDescription = propertyDescription;
        }

        public String getPassport() {
            return Passport;
        }

        public void setPassport(String passport) {
            Passport = passport;
        }

        private String Passport;


        public String getAadharCard() {
            return AadharCard;
        }

        public void setAadharCard(String aadharCard) {
            AadharCard = aadharCard;
        }

        public String getPanCard() {
            return PanCard;
        }

        public void setPanCard(String panCard) {
            PanCard = panCard;
        }

        public String getRationCard() {
            return RationCard;
        }

        public void setRationCard(String rationCard) {
            RationCard = rationCard;
        }

        public String getArmsLicence() {
            return ArmsLicence;
        }

        public void setArmsLicence(String armsLicence) {
            ArmsLicence = armsLicence;
        }

        public String getDrivingLicence() {
            return DrivingLicence;
        }

        public void setDrivingLicence(String drivingLicence) {
            DrivingLicence = drivingLicence;
        }

        private String PanCard;
        private String RationCard;
        private String ArmsLicence;
        private String DrivingLicence;

        public String getBankAccountCardDetail() {
            return BankAccountCardDetail;
        }

        public void setBankAccountCardDetail(String bankAccountCardDetail) {
            BankAccountCardDetail = bankAccountCardDetail;
        }

        public String getLoanDetail() {
            return LoanDetail;
        }

        public void setLoanDetail(String loanDetail) {
            LoanDetail = loanDetail;
        }

        public String getVehicleDetail() {
            return VehicleDetail;
        }

        public void setVehicleDetail(String vehicleDetail) {
            VehicleDetail = vehicleDetail;
        }

        public String getCommunicationEmailId() {
            return CommunicationEmailId;
        }

        public void setCommunicationEmailId(String communicationEmailId) {
            CommunicationEmailId = communicationEmailId;
        }

        private String BankAccountCardDetail;

        public String getDrinkingPlaceDetail() {
            return DrinkingPlaceDetail;
        }

        public void setDrinkingPlaceDetail(String drinkingPlaceDetail) {
            DrinkingPlaceDetail = drinkingPlaceDetail;
        }

        public String getFriendsDetail() {
            return FriendsDetail;
        }

        public void setFriendsDetail(String friendsDetail) {
            FriendsDetail = friendsDetail;
        }

        public String getBrotherSisterInLawDetail() {
            return BrotherSisterInLawDetail;
        }

        public void setBrotherSisterInLawDetail(String brotherSisterInLawDetail) {
            BrotherSisterInLawDetail = brotherSisterInLawDetail;
        }

        public String getMotherInLawDetail() {
            return MotherInLawDetail;
        }

        public void setMotherInLawDetail(String motherInLawDetail) {
            MotherInLawDetail = motherInLawDetail;
        }

        public String getFatherInLawDetail() {
            return FatherInLawDetail;
        }

        public void setFatherInLawDetail(String fatherInLawDetail) {
            FatherInLawDetail = fatherInLawDetail;
        }

        public String getBigFatherUncleDetailWithInLaws() {
            return BigFatherUncleDetailWithInLaws;
        }

        public void setBigFatherUncleDetailWithInLaws(String bigFatherUncleDetailWithInLaws) {
            BigFatherUncleDetailWithInLaws = bigFatherUncleDetailWithInLaws;
        }

        public String getChildrenDetailWithEducation() {
            return ChildrenDetailWithEducation;
        }

        public void setChildrenDetailWithEducation(String childrenDetailWithEducation) {
            ChildrenDetailWithEducation = childrenDetailWithEducation;
        }

        public String getWifeDetailWithInLawsDetail() {
            return WifeDetailWithInLawsDetail;
        }

        public void setWifeDetailWithInLawsDetail(String wifeDetailWithInLawsDetail) {
            WifeDetailWithInLawsDetail = wifeDetailWithInLawsDetail;
        }

        public String getSisterDetailWithMarriageRelatives() {
            return SisterDetailWithMarriageRelatives;
        }

        public void setSisterDetailWithMarriageRelatives(String sisterDetailWithMarriageRelatives) {
            SisterDetailWithMarriageRelatives = sisterDetailWithMarriageRelatives;
        }

        public String getBrotherContactDetail() {
            return BrotherContactDetail;
        }

        public void setBrotherContactDetail(String brotherContactDetail) {
            BrotherContactDetail = brotherContactDetail;
        }

        public String getMotherContactDetail() {
            return MotherContactDetail;
        }

        public void setMotherContactDetail(String motherContactDetail) {
            MotherContactDetail = motherContactDetail;
        }

        public String getNasha() {
            return Nasha;
        }

        public void setNasha(String nasha) {
            Nasha = nasha;
        }

        public String getHobby() {
            return Hobby;
        }

        public void setHobby(String hobby) {
            Hobby = hobby;
        }

        public String getPhysicalDisability() {
            return PhysicalDisability;
        }

        public void setPhysicalDisability(String physicalDisability) {
            PhysicalDisability = physicalDisability;
        }

        public String getTattooing() {
            return Tattooing;
        }

        public void setTattooing(String tattooing) {
            Tattooing = tattooing;
        }

        public String getSound() {
            return Sound;
        }

        public void setSound(String sound) {
            Sound = sound;
        }

        public String getTeeth() {
            return Teeth;
        }

        public void setTeeth(String teeth) {
            Teeth = teeth;
        }

        public String getEar() {
            return Ear;
        }

        public void setEar(String ear) {
            Ear = ear;
        }

        public String getHair() {
            return Hair;
        }

        public void setHair(String hair) {
            Hair = hair;
        }

        public String getDadiMuch() {
            return DadiMuch;
        }

        public void setDadiMuch(String dadiMuch) {
            DadiMuch = dadiMuch;
        }

        public String getEyes() {
            return Eyes;
        }

        public void setEyes(String eyes) {
            Eyes = eyes;
        }

        public String getPeshani() {
            return Peshani;
        }

        public void setPeshani(String peshani) {
            Peshani = peshani;
        }

        public String getFace() {
            return Face;
        }

        public void setFace(String face) {
            Face = face;
        }

        public String getSkin() {
            return Skin;
        }

        public void setSkin(String skin) {
            Skin = skin;
        }

        public String getHeight() {
            return Height;
        }

        public void setHeight(String height) {
            Height = height;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String color) {
            Color = color;
        }

        public String getJobBusinessPlaceDetail() {
            return JobBusinessPlaceDetail;
        }

        public void setJobBusinessPlaceDetail(String jobBusinessPlaceDetail) {
            JobBusinessPlaceDetail = jobBusinessPlaceDetail;
        }

        public String getJobBusiness() {
            return JobBusiness;
        }

        public void setJobBusiness(String jobBusiness) {
            JobBusiness = jobBusiness;
        }

        public String getMarriedStatus() {
            return MarriedStatus;
        }

        public void setMarriedStatus(String marriedStatus) {
            MarriedStatus = marriedStatus;
        }

        public String getEducationalDetail() {
            return EducationalDetail;
        }

        public void setEducationalDetail(String educationalDetail) {
            EducationalDetail = educationalDetail;
        }

        public String getReligion() {
            return Religion;
        }

        public void setReligion(String religion) {
            Religion = religion;
        }

        public String getNationality() {
            return Nationality;
        }

        public void setNationality(String nationality) {
            Nationality = nationality;
        }

        public String getCast() {
            return Cast;
        }

        public void setCast(String cast) {
            Cast = cast;
        }

        public String getAge() {
            return Age;
        }

        public void setAge(String age) {
            Age = age;
        }

        public String getBirthPlace() {
            return BirthPlace;
        }

        public void setBirthPlace(String birthPlace) {
            BirthPlace = birthPlace;
        }

        public String getDOB() {
            return DOB;
        }

        /**
         * The parameter has the field's exact name, so this. is what makes the assignment reach
         * the field. Without it, DOB would stay unchanged.
         */
        public void setDOB(String DOB) {
            this.DOB = DOB;
        }

        public String getPermanentAddress() {
            return PermanentAddress;
        }

        public void setPermanentAddress(String permanentAddress) {
            PermanentAddress = permanentAddress;
        }

        public String getCurrentAddress() {
            return CurrentAddress;
        }

        public void setCurrentAddress(String currentAddress) {
            CurrentAddress = currentAddress;
        }

        public String getCriminalFatherMobileNo() {
            return CriminalFatherMobileNo;
        }

        public void setCriminalFatherMobileNo(String criminalFatherMobileNo) {
            CriminalFatherMobileNo = criminalFatherMobileNo;
        }

        public String getCriminalFatherName() {
            return CriminalFatherName;
        }

        public void setCriminalFatherName(String criminalFatherName) {
            CriminalFatherName = criminalFatherName;
        }

        public String getCriminalMobileNo() {
            return CriminalMobileNo;
        }

        public void setCriminalMobileNo(String criminalMobileNo) {
            CriminalMobileNo = criminalMobileNo;
        }

        public String getCriminalSurName() {
            return CriminalSurName;
        }

        public void setCriminalSurName(String criminalSurName) {
            CriminalSurName = criminalSurName;
        }

        public String getCriminalName() {
            return CriminalName;
        }

        public void setCriminalName(String criminalName) {
            CriminalName = criminalName;
        }

        public String getUniqueId() {
            return UniqueId;
        }

        /**
         * Accepts null, which replaces the empty default; this is the only way getUniqueId can
         * return null.
         */
        public void setUniqueId(String uniqueId) {
            UniqueId = uniqueId;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public int getCityId() {
            return CityId;
        }

        /**
         * Accepts any int, negatives included, because no range is enforced.
         */
        public void setCityId(int cityId) {
            CityId = cityId;
        }

        public int getCrimeDossierId() {
            return CrimeDossierId;
        }

        public void setCrimeDossierId(int crimeDossierId) {
            CrimeDossierId = crimeDossierId;
        }
    }
}
