/*
 * Holds a result string and a list of section details, where each detail pairs an old and a new
 * section with their descriptions, each in a plain and a Hindi variant, plus crime text and city,
 * state and section ids. Every field is read and written through a direct getter and setter, and
 * neither class implements Serializable.
 */
package com.info.dto;

import java.util.List;

public class DharaDto {


    /**
     * Result and the list are set independently; nothing here makes one depend on the other.
     */
    private String Result;
    private List<SectionDetail> SectionDetail;

    /**
     * The list is returned and stored by reference, so edits through it change this object.
     */
    public List<com.info.dto.DharaDto.SectionDetail> getSectionDetail() {
        return SectionDetail;
    }

    public void setSectionDetail(List<com.info.dto.DharaDto.SectionDetail> sectionDetail) {
        SectionDetail = sectionDetail;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * Static nested, so a SectionDetail can be built with new DharaDto.SectionDetail() without any
     * outer instance.
     */
    public static class SectionDetail {

        /**
         * CreatedDate is plain text with no enforced date format.
         */
        private String CreatedDate;

        /**
         * The accessor is getIsActive rather than isIsActive, and the primitive boolean reads
         * false until set.
         */
        private boolean IsActive;
        /**
         * The New and Old sections each have four text fields, the section, its description and
         * Hindi versions of both, and none is kept in step with another.
         */
        private String NewSectionDescriptionHindi;
        private String NewSectionDescription;
        private String NewSectionHindi;
        private String NewSection;
        private String OldSectionDescriptionHindi;
        private String OldSectionDescription;
        private String OldSectionHindi;
        private String OldSection;
        /**
         * Crime and CrimeHindi form the same plain-and-Hindi pair as the section fields.
         */
        private String CrimeHindi;
        private String Crime;
        /**
         * The three ids are primitive int and read 0 until set, so 0 cannot be told from a missing
         * id.
         */
        private int CityId;
        private int StateId;
        private int SectionId;

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String createdDate) {
            CreatedDate = createdDate;
        }

        public boolean getIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean isActive) {
            IsActive = isActive;
        }

        public String getNewSectionDescriptionHindi() {
            return NewSectionDescriptionHindi;
        }

        public void setNewSectionDescriptionHindi(String newSectionDescriptionHindi) {
            NewSectionDescriptionHindi = newSectionDescriptionHindi;
        }

        public String getNewSectionDescription() {
            return NewSectionDescription;
        }

        public void setNewSectionDescription(String newSectionDescription) {
            NewSectionDescription = newSectionDescription;
        }

        public String getNewSectionHindi() {
            return NewSectionHindi;
        }

        public void setNewSectionHindi(String newSectionHindi) {
            NewSectionHindi = newSectionHindi;
        }

        public String getNewSection() {
            return NewSection;
        }

        public void setNewSection(String newSection) {
            NewSection = newSection;
        }

        public String getOldSectionDescriptionHindi() {
            return OldSectionDescriptionHindi;
        }

        public void setOldSectionDescriptionHindi(String oldSectionDescriptionHindi) {
            OldSectionDescriptionHindi = oldSectionDescriptionHindi;
        }

        public String getOldSectionDescription() {
            return OldSectionDescription;
        }

        public void setOldSectionDescription(String oldSectionDescription) {
            OldSectionDescription = oldSectionDescription;
        }

        public String getOldSectionHindi() {
            return OldSectionHindi;
        }

        public void setOldSectionHindi(String oldSectionHindi) {
            OldSectionHindi = oldSectionHindi;
        }

        public String getOldSection() {
            return OldSection;
        }

        public void setOldSection(String oldSection) {
            OldSection = oldSection;
        }

        public String getCrimeHindi() {
            return CrimeHindi;
        }

        public void setCrimeHindi(String crimeHindi) {
            CrimeHindi = crimeHindi;
        }

        public String getCrime() {
            return Crime;
        }

        public void setCrime(String crime) {
            Crime = crime;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int cityId) {
            CityId = cityId;
        }

        public int getStateId() {
            return StateId;
        }

        public void setStateId(int stateId) {
            StateId = stateId;
        }

        public int getSectionId() {
            return SectionId;
        }

        public void setSectionId(int sectionId) {
            SectionId = sectionId;
        }
    }
}
