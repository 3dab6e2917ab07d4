package com.info.Corona_e_card.DTO;

import java.util.List;

/**
 * Models a vegetable catalogue reply: a Result string plus a list of items. Each item has a name,
 * price, master id, city and active flag, and carries its own list of quantity options. The two
 * nested classes use different types for similar fields. An item's VegetableItemMasterId and
 * IsActive are Strings, while a quantity option's VegetableItemMasterId is an int and its IsActive
 * a boolean. Code comparing them must convert one side.
 */
public class VegetableItemDTO {

    /**
     * Top-level status text of the reply, kept apart from the item list.
     */
    private String Result;

    /**
     * Null until set; nothing here creates an empty list.
     */
    private List<VegetableItem> VegetableItem;

    public List<VegetableItem> getVegetableItem() {
        return VegetableItem;
    }

    public void setVegetableItem(List<VegetableItem> VegetableItem) {
        this.VegetableItem = VegetableItem;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    /**
     * One catalogue item, with price, name, id, city and creation date all as strings.
     */
    public static class VegetableItem {
        private String Price;
        private String ItemName;
        private String VegetableItemMasterId;
        private String city_id;
        private String CreatedDate;
        /**
         * A String here, unlike the boolean IsActive of a quantity option, so "true" or "1" would
         * have to be parsed by the caller.
         */
        private String IsActive;

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String IsActive) {
            this.IsActive = IsActive;
        }

        /**
         * Quantity choices available for this item. It is null when no list was set.
         */
        private List<VegetableItemQuantity> VegetableItemQuantity;

        public List<VegetableItemQuantity> getVegetableItemQuantity() {
            return VegetableItemQuantity;
        }

        public void setVegetableItemQuantity(List<VegetableItemQuantity> VegetableItemQuantity) {
            this.VegetableItemQuantity = VegetableItemQuantity;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public String getVegetableItemMasterId() {
            return VegetableItemMasterId;
        }

        public void setVegetableItemMasterId(String VegetableItemMasterId) {
            this.VegetableItemMasterId = VegetableItemMasterId;
        }
    }

    /**
     * One quantity option. Its VegetableItemMasterId ties it to an item, and
     * VegetableItemQuantityMasterId identifies the option itself.
     */
    public static class VegetableItemQuantity {
        /**
         * An int here but a String on the item, so matching an option to its item needs a
         * conversion, for example Integer.parseInt on the item's id.
         */
        private int VegetableItemMasterId;
        private int VegetableItemQuantityMasterId;
        private String city_id;
        private String Unit;
        private String Quantity;
        private String CreatedDate;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean IsActive;

        public String getCreatedDate() {
            return CreatedDate;
        }

        public void setCreatedDate(String CreatedDate) {
            this.CreatedDate = CreatedDate;
        }

        public boolean getIsActive() {
            return IsActive;
        }

        public void setIsActive(boolean IsActive) {
            this.IsActive = IsActive;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }


        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }

        /**
         * Quantity and Unit are separate strings, so a display such as "500 g" must be built by
         * the caller.
         */
        public String getQuantity() {
            return Quantity;
        }

        public void setQuantity(String Quantity) {
            this.Quantity = Quantity;
        }

        public int getVegetableItemMasterId() {
            return VegetableItemMasterId;
        }

        public void setVegetableItemMasterId(int VegetableItemMasterId) {
            this.VegetableItemMasterId = VegetableItemMasterId;
        }

        public int getVegetableItemQuantityMasterId() {
            return VegetableItemQuantityMasterId;
        }

        public void setVegetableItemQuantityMasterId(int VegetableItemQuantityMasterId) {
            this.VegetableItemQuantityMasterId = VegetableItemQuantityMasterId;
        }
    }
}
