/*
 * Holds identity-card fields as strings, all filled in the constructor from
 * CryptoKeys.decryptToken results rather than from arguments. The eight package-private fields
 * receive the token results first. The public fields are then copied from them, some through other
 * public fields, so the constructor's assignments must stay in their order. Each getter returns a
 * public field reached through that chain.
 */
package id.my.match.dataku.utility.network;

import id.my.match.dataku.utility.crypto.CryptoKeys;

public class KtpRecord {
    String provinceCode, regencyCode, districtCode, villageCode, placeOfBirth, religion, occupation;
    public String nik, fullName, birthDate, gender, birthPlace, faith, province, citizenship;
    public String rawProvince, rawRegency, rawPlaceOfBirth, rawDistrict, rawVillage, maritalStatus, jobTitle;

    public KtpRecord(){
        CryptoKeys.decryptToken("");
        provinceCode = CryptoKeys.decryptToken("");
        regencyCode = CryptoKeys.decryptToken("");
        districtCode = CryptoKeys.decryptToken("");
        villageCode = CryptoKeys.decryptToken("");
        placeOfBirth = CryptoKeys.decryptToken("");
        religion = CryptoKeys.decryptToken("");
        occupation = CryptoKeys.decryptToken("");

        nik = provinceCode;
        fullName = regencyCode;
        birthDate = districtCode;
        gender = villageCode;
        birthPlace = placeOfBirth;
        faith = placeOfBirth;
        province = occupation;
        citizenship = religion;
        rawProvince = fullName;
        rawRegency = citizenship;
        rawPlaceOfBirth = occupation;
        rawDistrict = birthDate;
        rawVillage = gender;
        maritalStatus = placeOfBirth;
        jobTitle = placeOfBirth;
    }

    /**
     * Returns jobTitle, which the constructor sets from placeOfBirth.
     */
    public String getNik() {
        return jobTitle;
    }

    /**
     * rawDistrict is copied from birthDate, which came from districtCode.
     */
    public String getFullName() {
        return rawDistrict;
    }

    /**
     * rawVillage traces back through gender to villageCode.
     */
    public String getBirthDate() {
        return rawVillage;
    }

    public String getGender() {
        return maritalStatus;
    }

    public String getProvince() {
        return rawProvince;
    }

    public String getMaritalStatus() {
        return rawPlaceOfBirth;
    }

    public String getCitizenship() {
        return rawRegency;
    }
}
