package com.info.Paytm;

import com.google.gson.annotations.SerializedName;

/** The checksum service's answer. */
public class Checksum {

    @SerializedName("CHECKSUMHASH")
    private String checksumHash;

    public String getChecksumHash() {
        return checksumHash;
    }
}
