package com.info.Corona_e_card.DTO;

public class VegetableItemQtyPriceDTO {

    private String Price;
    private String Quantity;
    private Boolean CheckBoxStatus = false;

    public String getPrice() {
        return Price;
    }

    public String getQuantity() {
        return Quantity;
    }

    public Boolean getCheckBoxStatus() {
        return CheckBoxStatus;
    }

    public void setCheckBoxStatus(boolean checkBoxStatus) {
        CheckBoxStatus = checkBoxStatus;
    }
}
