/*
 * Runs one remote call that lists invoices and unpacks its nested reply. The four in-values set
 * through the setters are written to a UrfaInvocation from the manager, and call() then reads the
 * reply into arrays indexed by account, then invoice, then entry. The reply is read strictly in
 * stream order. Sizes read along the way (accounts, invoices per account, entries per invoice)
 * decide how many later values are read, so every read must keep its place. The invoked flag
 * splits the object's life in two: setters work only before call() and getters only after it, and
 * nothing resets the flag.
 */
package biz.evtaro.control.transport.urfa.functions;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.UrfaInvocation;
import biz.evtaro.control.transport.urfa.UrfaManager;

/**
 * Out-fields ending in 1, 2 or 3 are arrays with that many dimensions, indexed account, invoice,
 * entry. The scalar out-fields without a digit keep only the last value seen while reading.
 */
public class UrfaDealerGetInvoicesList {
	private UrfaManager manager;
	/**
	 * Set at the very start of call(), before any I/O, so a call that throws still locks the
	 * setters and opens the getters, which may then return null or partly filled arrays.
	 */
	private boolean invoked = false;
// ----------------------------------------------
	// in AccountId : integer
	private int inAccountId;
	// in TimeStart : integer
	private int inTimeStart;
	// in TimeEnd : integer
	private int inTimeEnd;
	// in GroupId : integer
	private int inGroupId;
// ----------------------------------------------
	// out AcctsSize : integer
	private int outAcctsSize;
	// out CountOfInvoiceArray : integer[].@AcctsSize
	private int[] outCountOfInvoiceArray1;
	// out CountOfInvoice : integer[@AcctsSize].ol@0
	private int outCountOfInvoice;
	// out CurrencyId : integer[@AcctsSize]
	private int[] outCurrencyId1;
	// out CurrencyName : string[@AcctsSize]
	private String[] outCurrencyName1;
	// out PaymentRule : string[@AcctsSize]
	private String[] outPaymentRule1;
	// out Id : integer[].@AcctsSize[@CountOfInvoiceArray] ol@0
	private int[][] outId2;
	// out ExtNum : string[@AcctsSize][@CountOfInvoiceArray] ol@0
	private String[][] outExtNum2;
	// out InvoiceDate : integer[@AcctsSize][@CountOfInvoiceArray] ol@0
	private int[][] outInvoiceDate2;
	// out Uid : integer[@AcctsSize][@CountOfInvoiceArray] ol@0
	private int[][] outUid2;
	// out PaymentTransactionId : integer[@AcctsSize][@CountOfInvoiceArray] ol@0
	private int[][] outPaymentTransactionId2;
	// out ExpireDate : integer[@AcctsSize][@CountOfInvoiceArray] ol@0
	private int[][] outExpireDate2;
	// out IsPayedArray : integer[@AcctsSize][@CountOfInvoiceArray] ol@0
	private int[][] outIsPayedArray2;
	// out IsPayed : integer[@AcctsSize].[-1...0...1].[@AcctsSize][@CountOfInvoiceArray]
	private int outIsPayed;
	// out IsPrinted : integer[@AcctsSize ][@CountOfInvoiceArray] ol@0
	private int[][] outIsPrinted2;
	// out AccountId : integer[@AcctsSize ][@CountOfInvoiceArray] ol@0
	private int[][] outAccountId2;
	// out FullName : string[@AcctsSize ][@CountOfInvoiceArray] ol@0
	private String[][] outFullName2;
	// out AccInvcInfoId : integer[@AcctsSize ][@CountOfInvoiceArray].[0..1].[@IsPayed ] ol@0
	private int[][] outAccInvcInfoId2;
	// out AccInvcInfoDate : integer[@AcctsSize ][@CountOfInvoiceArray] ol@0 
	private int[][] outAccInvcInfoDate2;
	// out AccInvcInfoPayedDate : integer[@AcctsSize][@CountOfInvoiceArray] ol@0
	private int[][] outAccInvcInfoPayedDate2;
	// out PaymentExtNumber : string[@AcctsSize][@CountOfInvoiceArray] ol@0
	private String[][] outPaymentExtNumber2;
	// out EntrySizeArray : integer[@AcctsSize][@CountOfInvoiceArray] ol@0
	private int[][] outEntrySizeArray2;
	// out EntrySize : integer[@AcctsSize][@CountOfInvoiceArray]
	private int outEntrySize;
	// out Name : string[](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private String[][][] outName3;
	// out InvoiceId : integer[](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private int[][][] outInvoiceId3;
	// out SlinkId : integer[](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private int[][][] outSlinkId3;
	// out ServiceType : integer[](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private int[][][] outServiceType3;	
	// out DiscountPeriodId : integer[](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private int[][][] outDiscountPeriodId3;	
	// out Date : integer[](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private int[][][] outDate3;	
	// out Qnt : double [](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private double[][][] outQnt3;
	// out Base : double [](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private double[][][] outBase3;
	// out Sum : double[](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private double[][][] outSum3;
	// out Tax : double[](((@AcctsSize)x(@CountOfInvoiceArray))xEntrySize)
	private double[][][] outTax3;
	// out TotalSum : double[](@AcctsSize)x(@CountOfInvoiceArray)] ol@0
	private double[][] outTotalSum2;
	// out TotalTax : double[](@AcctsSize)x(@CountOfInvoiceArray)] ol@0
	private double[][] outTotalTax2;
	// out TotalSumPlusTotalTax : double[](@AcctsSize)x(@CountOfInvoiceArray)] ol@0
	private double[][] outTotalSumPlusTotalTax2;
		 
	
	/**
	 * inTimeEnd defaults to the current time in whole seconds, e.g. 1,700,000,000,123 ms gives
	 * 1,700,000,000. inAccountId, inTimeStart and inGroupId stay 0 unless set.
	 */
	public UrfaDealerGetInvoicesList(UrfaManager manager) {
		this.manager = manager;
		this.inTimeEnd = (int) (System.currentTimeMillis() / 1000);
	}
	
	/**
	 * Writes the four in-values in the order account, start, end, group, then reads the reply.
	 * close() sits in finally, so the invocation is released whether reading succeeds or throws.
	 */
	public void call() throws UrfaException {
		invoked = true;
		UrfaInvocation invocation = manager.startInvocation(1879048252);
		try {
			invocation.putInt(inAccountId);
			invocation.putInt(inTimeStart);
			invocation.putInt(inTimeEnd);
			invocation.putInt(inGroupId);
			// Every get after this consumes the next value of the reply, so reordering, skipping
			// or adding a read shifts all later fields.
			invocation.invoke();
			// размерность количества счетов 
			outAcctsSize = invocation.getInt();
			// количество историй счетов в каждом массиве
			outCountOfInvoiceArray1 = new int[outAcctsSize];
			// These arrays, like the outer dimension of every array below, are sized by AcctsSize.
			// A negative AcctsSize makes the allocation throw NegativeArraySizeException.
			outCurrencyId1 = new int[outAcctsSize];
			outCurrencyName1 = new String[outAcctsSize];
			outPaymentRule1 = new String[outAcctsSize];
			// идентификатор истории счета в каждой ветке
			outId2 = new int[outAcctsSize][];
			// внешний номер суб-счета в каждой ветке
			outExtNum2 = new String[outAcctsSize][];
			// дата создания счета в каждой ветке
			outInvoiceDate2= new int[outAcctsSize][];
			// идентификатор пользователя в каждой ветке
			outUid2 = new int[outAcctsSize][];
			// идентификатор списка транзакций
			outPaymentTransactionId2 = new int[outAcctsSize][];
			// Срок, до которого действителен счет 
			outExpireDate2 = new int[outAcctsSize][];
			// Оплачен ли счет
			outIsPayedArray2 = new int[outAcctsSize][];
			// напечатан ли счет
			outIsPrinted2 = new int[outAcctsSize][];
			// идентификатор абонентской учетной записи
			outAccountId2 = new int[outAcctsSize][];
			// полное имя пользователя
			outFullName2 = new String[outAcctsSize][];
			// Per-invoice payment details, read only for invoices whose paid flag is nonzero and
			// set to 0 or empty otherwise.
			outAccInvcInfoId2 = new int[outAcctsSize][];
			outAccInvcInfoDate2 = new int[outAcctsSize][];
			outAccInvcInfoPayedDate2 = new int[outAcctsSize][];
			outPaymentExtNumber2 = new String[outAcctsSize][];
			// Entry count of each invoice, which sizes the third dimension of the per-entry
			// arrays.
			outEntrySizeArray2 = new int[outAcctsSize][];
			// вложенный массив <массив позиций в счете + информация об оплате>;
			outName3 = new String[outAcctsSize][][];
			// идентификатор счета в каждом слоте 
			outInvoiceId3 = new int[outAcctsSize][][];
			// идентификатор услуги
			outSlinkId3 = new int[outAcctsSize][][];
			// тип услуги
			outServiceType3 = new int[outAcctsSize][][];	
			// идентификатор скидочного периода
			outDiscountPeriodId3 = new int[outAcctsSize][][];	
			// дата создания позиции в счете
			outDate3 = new int[outAcctsSize][][];	
			// количество товара в единицах товара
			outQnt3 = new double[outAcctsSize][][];
			// цена за единицу товара
			outBase3 = new double[outAcctsSize][][];
			// полная стоимость позиции в счете 
			outSum3 = new double[outAcctsSize][][];
			// налог по позиции
			outTax3 = new double[outAcctsSize][][]; 
			// Per-invoice totals, read from the stream only when the invoice has at least one
			// entry.
			outTotalSum2 = new double[outAcctsSize][];
			outTotalTax2 = new double[outAcctsSize][];
			outTotalSumPlusTotalTax2 = new double[outAcctsSize][];
			// Example: AcctsSize 1, then count 2, then three currency fields, then two invoices,
			// fills slot 0 of each per-account array and gives each per-invoice array a row of
			// length 2.
			for(int i=0 ; i < outAcctsSize ; i++) {
				// количество счетов в данной ветке
				outCountOfInvoiceArray1[i] = invocation.getInt();
				// outCountOfInvoice is reused as this account's loop bound, so after call() it
				// holds only the last account's count.
				outCountOfInvoice = outCountOfInvoiceArray1[i];
				// Currency id, name and payment rule are in the stream only for an account with
				// invoices; for a count of 0 they are not read.
				if( outCountOfInvoice != 0 ) {
				// идентификатор валюты
				outCurrencyId1[i] = invocation.getInt();
				// название валюты
				outCurrencyName1[i] = invocation.getString();
				// Правило оплаты
				outPaymentRule1[i] = invocation.getString();
				}
				// Empty accounts get 0 and empty strings instead of null, so callers can index
				// these arrays without null checks.
				if( outCountOfInvoice == 0 ) {
					outCurrencyId1[i] = 0;
					outCurrencyName1[i] = "";
					outPaymentRule1[i] = "";
					}
				// Rows are sized by this account's count, so a count of 0 gives empty rows, not
				// null ones.
				outId2[i] = new int[outCountOfInvoice];
				outExtNum2[i] = new String[outCountOfInvoice];
				outInvoiceDate2[i] = new int[outCountOfInvoice];
				outUid2[i] = new int[outCountOfInvoice];
				outPaymentTransactionId2[i] = new int[outCountOfInvoice];
				outExpireDate2[i] = new int[outCountOfInvoice];
				outIsPayedArray2[i] = new int[outCountOfInvoice];
				outIsPrinted2[i] = new int[outCountOfInvoice];
				outAccountId2[i] = new int[outCountOfInvoice];
				outFullName2[i] = new String[outCountOfInvoice];
				outAccInvcInfoId2[i] = new int[outCountOfInvoice];
				outAccInvcInfoDate2[i] = new int[outCountOfInvoice];
				outAccInvcInfoPayedDate2[i] = new int[outCountOfInvoice];
				outPaymentExtNumber2[i] = new String[outCountOfInvoice];
				outEntrySizeArray2[i] = new int[outCountOfInvoice];
				// Per-entry arrays get only their invoice dimension here; the entry dimension is
				// allocated in the invoice loop once the entry count is read.
				outName3[i] = new String[outCountOfInvoice][];
				outInvoiceId3[i] = new int[outCountOfInvoice][];
				outSlinkId3[i] = new int[outCountOfInvoice][];
				outServiceType3[i] = new int[outCountOfInvoice][];	
				outDiscountPeriodId3[i] = new int[outCountOfInvoice][];	
				outDate3[i] = new int[outCountOfInvoice][];	
				outQnt3[i] = new double[outCountOfInvoice][];
				outBase3[i] = new double[outCountOfInvoice][];
				outSum3[i] = new double[outCountOfInvoice][];
				outTax3[i] = new double[outCountOfInvoice][]; 
				outTotalSum2[i] = new double[outCountOfInvoice];
				outTotalTax2[i] = new double[outCountOfInvoice];
				outTotalSumPlusTotalTax2[i] = new double[outCountOfInvoice];
				// Ten fields are read per invoice in fixed order: id, external number, date, user
				// id, transaction id, expiry, paid flag, printed flag, account id and full name.
				for(int j=0 ; j < outCountOfInvoice ; j++) {
					outId2[i][j] = invocation.getInt();
					// внешний номер счета
					outExtNum2[i][j] = invocation.getString();
					// дата счета
					outInvoiceDate2[i][j] = invocation.getInt();
					// идентификатор пользователя
					outUid2[i][j] = invocation.getInt();
					// идентификатор транзакции
					outPaymentTransactionId2[i][j] = invocation.getInt();
					// время до которого действителен счет для оплаты 
					outExpireDate2[i][j] = invocation.getInt();
					// оплачено ли
					outIsPayedArray2[i][j] = invocation.getInt();
					// outIsPayed holds the flag of the invoice being read and decides whether the
					// payment block follows; after call() it keeps the last invoice's flag.
					outIsPayed = outIsPayedArray2[i][j];
					// напечатанный ли счет 
					outIsPrinted2[i][j] = invocation.getInt();
					// идентификатор пользовательской учетной записи
					outAccountId2[i][j] = invocation.getInt();
					// полное имя пользователя 
					outFullName2[i][j] = invocation.getString();
					// Если счет оплачен, то
					if( outIsPayed != 0 ) {
						// Any nonzero flag, not only 1, means five more values follow: three ints,
						// a string and one more int.
						outAccInvcInfoId2[i][j] = invocation.getInt();
						outAccInvcInfoDate2[i][j] = invocation.getInt();
						outAccInvcInfoPayedDate2[i][j] = invocation.getInt();
						outPaymentExtNumber2[i][j] = invocation.getString();
						outIsPrinted2[i][j] = invocation.getInt();
					}
					// With a zero flag nothing more is read for payment, and the payment fields
					// get 0 or an empty string.
					if( outIsPayed == 0 ) {
						outAccInvcInfoId2[i][j] =0;
						outAccInvcInfoDate2[i][j] = 0;
						outAccInvcInfoPayedDate2[i][j] =0;
						outPaymentExtNumber2[i][j] = "";
						outIsPrinted2[i][j] = 0;
					}
					// читаем количество позиций в счете
					outEntrySize = outEntrySizeArray2[i][j] =invocation.getInt(); 
					// читаем данные позиций в счете 
					outName3[i][j] = new String[outEntrySize];
					// The entry count just read sizes the third dimension of every per-entry
					// array; a count of 0 leaves them empty, not null.
					outInvoiceId3[i][j] = new int[outEntrySize];
					outSlinkId3[i][j] = new int[outEntrySize];
					outServiceType3[i][j] = new int[outEntrySize];	
					outDiscountPeriodId3[i][j] = new int[outEntrySize];	
					outDate3[i][j] = new int[outEntrySize];	
					outQnt3[i][j] = new double[outEntrySize];
					outBase3[i][j] = new double[outEntrySize];
					outSum3[i][j] = new double[outEntrySize];
					outTax3[i][j] = new double[outEntrySize];
					// Ten values per entry in fixed order: name, invoice id, slink id, service
					// type, discount period id and date, then four doubles for quantity, base, sum
					// and tax.
					for( int k = 0; k<outEntrySize; k++) {
						// читаем имя позиции в счете
						outName3[i][j][k] = invocation.getString();
						// читаем идентификатор счета 
						outInvoiceId3[i][j][k] = invocation.getInt();
						// читаем идентификатор услуги
						outSlinkId3[i][j][k] = invocation.getInt();
						// читаем тип услуги
						outServiceType3[i][j][k] = invocation.getInt();
						// читаем идентификатор скидочного периода
						outDiscountPeriodId3[i][j][k] = invocation.getInt();
						// читаем время создания позиции в счете
						outDate3[i][j][k] = invocation.getInt();
						// читем количество позиции
						outQnt3[i][j][k] = invocation.getDouble();
						// читаем цена за единицу товара 
						outBase3[i][j][k] = invocation.getDouble();
						// Сумма
						outSum3[i][j][k] = invocation.getDouble();
						// налог
						outTax3[i][j][k] = invocation.getDouble();
					}
					// Example: 2 entries means 20 entry values and then 3 doubles. With 0 entries
					// the next invoice's id follows the entry count directly, and the totals are
					// set to 0 below.
					if( outEntrySize != 0 ) {
						outTotalSum2[i][j] = invocation.getDouble();
						outTotalTax2[i][j] = invocation.getDouble();
						outTotalSumPlusTotalTax2[i][j] = invocation.getDouble();
					}
					
					if( outEntrySize == 0 ) {			
						outTotalSum2[i][j] = 0;
						outTotalTax2[i][j] = 0;
						outTotalSumPlusTotalTax2[i][j] = 0;
					}
				}
				
				
			}
			
		} finally {
			// Runs even when a get throws midway, leaving the out-fields partly filled.
			invocation.close();
		}
		
	}

	/**
	 * Each setter changes one request value and throws IllegalStateException once call() has
	 * started, because the values have already been written.
	 */
	public void setAccountId(int iAccountId) {
		if(!invoked) {
			inAccountId = iAccountId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setTimeStart(int iTimeStart) {
		if(!invoked) {
			inTimeStart = iTimeStart;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setTimeEnd(int iTimeEnd) {
		if(!invoked) {
			inTimeEnd = iTimeEnd;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	public void setGroupId(int iGroupId) {
		if(!invoked) {
			inGroupId = iGroupId;
		} else {
			throw new IllegalStateException("Already invoked");
		}
	}
	
	/**
	 * Each getter throws IllegalStateException until call() has started. Arrays are returned as
	 * the same objects the class holds, so a caller's changes show in later getter calls.
	 */
	public int getAcctsSize() {
		if(invoked) {
			return outAcctsSize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Value i is the invoice count of account i and equals the length of row i in every
	 * per-invoice array.
	 */
	public int[] getCountOfInvoiceArray1() {
		if(invoked) {
			return outCountOfInvoiceArray1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Returns only the last account's invoice count, or 0 if AcctsSize was 0.
	 */
	public int getCountOfInvoice() {
		if(invoked) {
			return outCountOfInvoice;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * 0 for accounts with no invoices.
	 */
	public int[] getCurrencyId1() {
		if(invoked) {
			return outCurrencyId1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getCurrencyName1() {
		if(invoked) {
			return outCurrencyName1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public String[] getPaymentRule1() {
		if(invoked) {
			return outPaymentRule1;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * Indexed [account][invoice]; row lengths follow getCountOfInvoiceArray1.
	 */
	public int[][] getId2() {
		if(invoked) {
			return outId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[][] getExtNum2() {
		if(invoked) {
			return outExtNum2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getInvoiceDate2() {
		if(invoked) {
			return outInvoiceDate2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getUid2() {
		if(invoked) {
			return outUid2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getPaymentTransactionId2() {
		if(invoked) {
			return outPaymentTransactionId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getExpireDate2() {
		if(invoked) {
			return outExpireDate2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getIsPayedArray2() {
		if(invoked) {
			return outIsPayedArray2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Paid flag of the last invoice read only; per-invoice flags are in getIsPayedArray2.
	 */
	public int getIsPayed() {
		if(invoked) {
			return outIsPayed;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getIsPrinted2() {
		if(invoked) {
			return outIsPrinted2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getAccountId2() {
		if(invoked) {
			return outAccountId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[][] getFullName2() {
		if(invoked) {
			return outFullName2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * 0 for invoices whose paid flag was 0.
	 */
	public int[][] getAccInvcInfoId2() {
		if(invoked) {
			return outAccInvcInfoId2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getAccInvcInfoDate2() {
		if(invoked) {
			return outAccInvcInfoDate2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][] getAccInvcInfoPayedDate2() {
		if(invoked) {
			return outAccInvcInfoPayedDate2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public String[][] getPaymentExtNumber2() {
		if(invoked) {
			return outPaymentExtNumber2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	public int[][] getEntrySizeArray2() {
		if(invoked) {
			return outEntrySizeArray2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Entry count of the last invoice read only; per-invoice counts are in getEntrySizeArray2.
	 */
	public int getEntrySize() {
		if(invoked) {
			return outEntrySize;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Indexed [account][invoice][entry]; the entry dimension follows getEntrySizeArray2.
	 */
	public String[][][] getName3() {
		if(invoked) {
			return outName3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][][] getInvoiceId3() {
		if(invoked) {
			return outInvoiceId3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][][] getSlinkId3() {
		if(invoked) {
			return outSlinkId3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][][] getServiceType3() {
		if(invoked) {
			return outServiceType3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][][] getDiscountPeriodId3() {
		if(invoked) {
			return outDiscountPeriodId3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public int[][][] getDate3() {
		if(invoked) {
			return outDate3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[][][] getQnt3() {
		if(invoked) {
			return outQnt3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[][][] getBase3() {
		if(invoked) {
			return outBase3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[][][] getSum3() {
		if(invoked) {
			return outSum3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[][][] getTax3() {
		if(invoked) {
			return outTax3;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
	
	/**
	 * 0 for invoices with no entries.
	 */
	public double[][] getTotalSum2() {
		if(invoked) {
			return outTotalSum2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	public double[][] getTotalTax2() {
		if(invoked) {
			return outTotalTax2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}

	/**
	 * Read from the stream as a value of its own, not computed from the two totals above.
	 */
	public double[][] getTotalSumPlusTotalTax2() {
		if(invoked) {
			return outTotalSumPlusTotalTax2;
		} else {
			throw new IllegalStateException("Didn't invoke");
		}
	}
}
