package com.info.dto;

public class ThanaContactDto {

    private int Id;
    private String CotnactNo;
    private String Nameof_Contact;
    private String LandLineNo;
    private String Designation;
    private String Category;
    private int City_id;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCotnactNo() {
        return CotnactNo;
    }

    public void setCotnactNo(String CotnactNo) {
        this.CotnactNo = CotnactNo;
    }

    public String getNameof_Contact() {
        return Nameof_Contact;
    }

    public void setNameof_Contact(String Nameof_Contact) {
        this.Nameof_Contact = Nameof_Contact;
    }

    public String getLandLineNo() {
        return LandLineNo;
    }

    public void setLandLineNo(String LandLineNo) {
        this.LandLineNo = LandLineNo;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String Designation) {
        this.Designation = Designation;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String Category) {
        this.Category = Category;
    }

    public int getCity_id() {
        return City_id;
    }

    public void setCity_id(int City_id) {
        this.City_id = City_id;
    }
}
