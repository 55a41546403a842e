/*
 * Carries one currency record: a numeric id, brief and full names, a percent and a rate. All are
 * private fields set and read through plain setters and getters. Nothing is validated or derived,
 * and until set the names are null and the numbers 0.
 */
package biz.evtaro.projects.utmadmin.functions.objects;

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
        return id;
    }

    public String getCurrencyBriefName() {
        return currencyBriefName;
    }

    public String getCurrencyFullName() {
        return currencyFullName;
    }

    public double getPercent() {
        return percent;
    }

    public double getRates() {
        return rates;
    }
}
