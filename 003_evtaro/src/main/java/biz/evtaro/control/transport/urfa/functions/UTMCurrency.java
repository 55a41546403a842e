/*
 * Plain mutable holder for one currency record: an integer id, a brief and a full name, and two
 * double values, percent and rates. Each setter stores its argument unchanged and each getter
 * returns the stored field, with no checks, so unset fields read as 0, 0.0 or null.
 */
package biz.evtaro.control.transport.urfa.functions;

/**
 * структура со данными о валюте
 */
public class UTMCurrency {

    private int id;
    private String currencyBriefName;
    private String currencyFullName;
    private double percent;
    private double rates;

    public void setId(int id) {
        this.id = id;
    }

    public void setCurrencyBriefName(String currencyBriefName) {
        this.currencyBriefName = currencyBriefName;
    }

    public void setCurrencyFullName(String currencyFullName) {
        this.currencyFullName = currencyFullName;
    }
    
    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setRates(double rates) {
        this.rates = rates;
    }

    public int getId() {
        return this.id;
    }

    public String getCurrencyBriefName() {
        return this.currencyBriefName;
    }

    public String getCurrencyFullName() {
        return this.currencyFullName;
    }

    public double getPercent() {
        return this.percent;
    }

    public double getRates() {
        return this.rates;
    }

}
