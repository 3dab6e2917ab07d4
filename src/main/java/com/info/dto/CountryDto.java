package com.info.dto;

public class CountryDto {

    private int country_id;
    private String country_name;
    private String IsActive;
}
