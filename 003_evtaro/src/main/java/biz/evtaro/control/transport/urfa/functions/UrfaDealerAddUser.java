/*
 * Sends one remote request through UrfaManager that creates a user and reads back the new user id,
 * plus the contract id when the user id is nonzero. The request carries the login, password,
 * personal, address, contact, bank and billing fields, followed by a list of extra parameter
 * id/value pairs. Values go in through the setters before call(). call() sets invoked first, after
 * which every setter throws IllegalStateException, and the getters work only from then on. The
 * order of writes in call() is the layout the receiving side reads, so no field can be moved on
 * its own.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

public class UrfaDealerAddUser {

    private UrfaManager manager;
    private boolean invoked = false;
    //IN arguments
    private String inLogin; //Логин учетной записи
    private String inPassword; //Пароль к личному кабинету
    private String inFullName = ""; //ФИО
    private int inIsJuridical = 0; //признак юрилического лица
    private String inJurAddress = ""; //Юридический адрес
    private String inActAddress = ""; //Фактический адрес
    private String inFlatNumber = ""; //Номер квартиры
    private String inEntrance = ""; //Подъезд
    private String inFloor = ""; //Этаж
    private String inDistrict = ""; //Район
    private String inBuilding = ""; //корпус, строение дома 
    private String inPassport = ""; //Реквизиты паспорта
    private int inHouseId = 0; //id дома, где проживает абонент
    private String inWorkTel = ""; //рабочий телефон
    private String inHomeTel = ""; //домашний телефон
    private String inMobTel = ""; //Мобильный телефон
    private String inWebPage = ""; //Web страничка
    private String inIcqNumber = ""; //ICQ д
    private String inTaxNumber = ""; //ИНН
    private String inKppNumber = ""; //КПП
    private String inEmail = ""; //email клиента
    private int inBankId = 0; //id банка для юр. лиц
    private String inBankAccount = ""; //расчтный счёт
    private String inComments = ""; //Комментарий
    private String inPersonalManager = ""; //Перс. менеджер
    /**
     * Sent as a plain int like the other numeric fields; zero is the default.
     */
    private int inConnectDate = 0; //Дата подключения.Параметр должен содержать дату когда начинается действовать договор абонента: если ноль, то
    //контракт начнет действовать со дня регистрации, иначе, дата указанная в параметре
    private int inIsSendInvoice = 0; //Рассылать счета (по умолчанию: 0) 0-Не рассылать, 1-Рассылать елекронные, 2-Рассылать бумажные
    private int inAdvancePayment = 0; //первоначальная сумма принятая от абонента
    //Additional parameters (if present)
    private int inParametersCount; // Количество банков
    /**
     * Read at the same index as inParameterValue1, so it must be at least as long.
     */
    private int[] inParameterId1; //Сollection of additional parm Id's
    private String[] inParameterValue1; //Collection of additional parm values for Id's 
    //OUT
    private int outUserId; //id клиента
    private int outAccountId; //id договора с клиентом

    /**
     * Only stores the manager; nothing is sent until call().
     */
    public UrfaDealerAddUser(UrfaManager manager) {
        this.manager = manager;
    }

    public void call() throws UrfaException {
        invoked = true;
        // Opened before the try so the finally block always has an invocation to close, whether
        // writing, invoking or reading fails.
        UrfaInvocation invocation = manager.startInvocation(0x70000001);
        try {
            // inLogin and inPassword have no default and stay null unless set; every other string
            // field starts as "" and every int as 0, so an unset field is sent as an empty or zero
            // value.
            invocation.putString(inLogin);
            invocation.putString(inPassword);
            invocation.putString(inFullName);
            invocation.putInt(inIsJuridical);
            invocation.putString(inJurAddress);
            invocation.putString(inActAddress);
            invocation.putString(inFlatNumber);
            invocation.putString(inEntrance);
            invocation.putString(inFloor);
            invocation.putString(inDistrict);
            invocation.putString(inBuilding);
            invocation.putString(inPassport);
            invocation.putInt(inHouseId);
            invocation.putString(inWorkTel);
            invocation.putString(inHomeTel);
            invocation.putString(inMobTel);
            invocation.putString(inWebPage);
            invocation.putString(inIcqNumber);
            invocation.putString(inTaxNumber);
            invocation.putString(inKppNumber);
            invocation.putString(inEmail);
            invocation.putInt(inBankId);
            invocation.putString(inBankAccount);
            invocation.putString(inComments);
            invocation.putString(inPersonalManager);
            invocation.putInt(inConnectDate);
            invocation.putInt(inIsSendInvoice);
            invocation.putInt(inAdvancePayment);

            // inParameterValue1 has no default, so setParameterValue1 must be called before
            // call(), even with an empty array, which then writes count 0 and no pairs. For values
            // {"a","b"} with no count set, 2 is written followed by two id/value pairs. A nonzero
            // count set by the caller is written unchanged, while the loop still follows the array
            // length.
            if (inParametersCount == 0) {
                inParametersCount = inParameterValue1.length;
            }
            invocation.putInt(inParametersCount);
            for (int i = 0; i < inParameterValue1.length; i++) {
                invocation.putInt(inParameterId1[i]);
                invocation.putString(inParameterValue1[i]);
            }
            
            // The results can be read only after invoke() has sent everything written above.
            invocation.invoke();
            /*OUT*/
            outUserId = invocation.getInt();
            // A zero user id is not followed by a read of the account id, so outAccountId stays 0
            // in that case; any nonzero id, including a negative one, causes the second read.
            if (outUserId != 0) {
                outAccountId = invocation.getInt();
            }
        } finally {
            // Runs on success and on every exception above.
            invocation.close();
        }
    }

    /**
     * Same pattern for every setter here: the value is stored only before call() has begun, and
     * IllegalStateException is thrown afterwards, even if that call failed.
     */
    public void setLogin(String login) {
        if (!invoked) {
            inLogin = login;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPassword(String password) {
        if (!invoked) {
            inPassword = password;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setFullName(String fullname) {
        if (!invoked) {
            inFullName = fullname;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIsJuridical(int isJuridic) {
        if (!invoked) {
            inIsJuridical = isJuridic;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setJurAddress(String jurAddress) {
        if (!invoked) {
            inJurAddress = jurAddress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setActAddress(String actAddress) {
        if (!invoked) {
            inActAddress = actAddress;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setFlatNumber(String flat) {
        if (!invoked) {
            inFlatNumber = flat;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setEntrance(String entrance) {
        if (!invoked) {
            inEntrance = entrance;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setFloor(String floor) {
        if (!invoked) {
            inFloor = floor;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setDistrict(String district) {
        if (!invoked) {
            inDistrict = district;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setBuilding(String building) {
        if (!invoked) {
            inBuilding = building;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPassport(String passport) {
        if (!invoked) {
            inPassport = passport;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHouseId(int houseId) {
        if (!invoked) {
            inHouseId = houseId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setWorkTel(String workTel) {
        if (!invoked) {
            inWorkTel = workTel;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setHomeTel(String homeTel) {
        if (!invoked) {
            inHomeTel = homeTel;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setMobTel(String mobTel) {
        if (!invoked) {
            inMobTel = mobTel;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setWebPage(String webPage) {
        if (!invoked) {
            inWebPage = webPage;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIcqNumber(String icqNumber) {
        if (!invoked) {
            inIcqNumber = icqNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setTaxNumber(String taxNumber) {
        if (!invoked) {
            inTaxNumber = taxNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setKppNumber(String kppNumber) {
        if (!invoked) {
            inKppNumber = kppNumber;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setEmail(String email) {
        if (!invoked) {
            inEmail = email;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setBankId(int bankId) {
        if (!invoked) {
            inBankId = bankId;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setBankAccount(String bankAccount) {
        if (!invoked) {
            inBankAccount = bankAccount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setComments(String comments) {
        if (!invoked) {
            inComments = comments;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setPersonalManager(String manager) {
        if (!invoked) {
            inPersonalManager = manager;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setConnectDate(int date) {
        if (!invoked) {
            inConnectDate = date;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setIsSendInvoice(int isSendInvoice) {
        if (!invoked) {
            inIsSendInvoice = isSendInvoice;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setAdvancePayment(int advancePayment) {
        if (!invoked) {
            inAdvancePayment = advancePayment;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * A nonzero value is written as the count even when it differs from the number of pairs the
     * loop writes.
     */
    public void setParametersCount(int parametersCount) {
        if (!invoked) {
            inParametersCount = parametersCount;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /**
     * Keeps the caller's array reference rather than a copy, as does setParameterValue1.
     */
    public void setParameterId1(int[] id) {
        if (!invoked) {
            inParameterId1 = id;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    public void setParameterValue1(String[] value) {
        if (!invoked) {
            inParameterValue1 = value;
        } else {
            throw new IllegalStateException("Already invoked");
        }
    }

    /*Methods for getting values*/
    public int getUserId() {
        // Throws until call() has begun; if the call failed before the result was read, it returns
        // the initial 0.
        if (invoked) {
            return outUserId;
        }
        throw new IllegalStateException("Didn't invoke");
    }

    /**
     * Returns 0 when the user id came back as 0, since the account id is then never read.
     */
    public int getAccountId() {
        if (invoked) {
            return outAccountId;
        }
        throw new IllegalStateException("Didn't invoke");
    }
}
