package biz.evtaro.projects.utmadmin.gui.userframe.forms.tarification.account.accountsdialogs;

import biz.evtaro.control.transport.urfa.UrfaException;
import biz.evtaro.control.transport.urfa.functions.UrfaCreateAccessCard;
import biz.evtaro.control.transport.urfa.functions.UrfaDealerGetRequirementPayment;
import biz.evtaro.control.transport.urfa.functions.UrfaGetAccessCardStatus;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRegistryForm;
import biz.evtaro.control.transport.urfa.functions.UrfaGetRequirementPayment;
import biz.evtaro.control.transport.urfa.functions.UrfaIsAccountExternalIdUsed;
import biz.evtaro.control.transport.urfa.impl.UrfaManagerImpl;
import biz.evtaro.projects.utmadmin.functions.dealer.user.tarification.accounts.AccountFunctions;
import biz.evtaro.projects.utmadmin.functions.objects.Account;
import biz.evtaro.swing.datetime.JDateTime;
import biz.evtaro.utmutils.control.TZ;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.permissions.PermissionTextField;
import biz.evtaro.utmutils.swing.dialog.DialogModel;
import biz.evtaro.utmutils.swing.dialogs.Dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToolBar;

/**
 * <p>
 * Диалог добавления/редактирования аккаунта пользователя
 * </p>
 *
 */
public class UserAccountEditDialog extends DialogModel
{
    private JPanel contentPane;
    private JTextField accountIdTextField;
    private JComboBox blockedComboBox;
    private JTextField vatRateTextField;
    private JTextField saleTaxRateTextField;
    private JTextField creditTextField;
    private JTextField balanceTextField;
    private JComboBox internetStatusComboBox;
    private JCheckBox blockPeriodCheckBox;
    private JDateTime startPeriodDateTime;
    private JDateTime endPeriodDateTime;
    private JCheckBox unlimitedModeCheckBox;
    private JLabel accountLabel;
    private JLabel balanceLabel;
    private JTextField hiddenTextField;
    private PermissionTextField externalIdTextField;
    private JLabel externalIdLabel;
    private JCheckBox autoInetEnableCheckBox;
    private JLabel autoInetEnableLabel;
    private JLabel unlimitedModeLabel;
    private JTextField accessCardTextField;
    private JButton createButton;
    private JTextField requirementPaymentTextField;
    private JTextField irdetoAccessCardTextField;
    private JTextField irdetoSTBSerialNumberField;
    private JButton queriesButton;
    /*
     * Локальные переменные для хранения id аккаунта и пользователя,
     * к которому он принадлежит
     */
    private int aid;
    private int uid;
    /*
     * Значение внешнего идентификатора при открытии диалога
     */
    private String externalIdStart = "";
    /*
     * Значение поля "blocked" аккаунта при открытии диалога
     */
    private int prevBlockState = -1;

    public UserAccountEditDialog()
    {
        $$$setupUI$$$();
    }

    public UserAccountEditDialog(Map<String, Object> showInfo)
    {
        super(showInfo);
    }

    @Override
    public Component getForm()
    {
        $$$setupUI$$$();
        return contentPane;
    }

    @Override
    public String getItemName()
    {
        return "Account";
    }

    @Override
    protected void loadInfo() throws UrfaException
    {
        aid = (Integer) item.get("aid");
        uid = (Integer) item.get("uid");

        /*
         * Скрыть для не-администраторов поля, доступные только администратору
         */
        if(!Utils.isAdmin())
        {
            unlimitedModeCheckBox.setVisible(false);
            unlimitedModeLabel.setVisible(false);
            externalIdTextField.setVisible(false);
            externalIdLabel.setVisible(false);
            autoInetEnableCheckBox.setVisible(false);
            autoInetEnableLabel.setVisible(false);
        }
        internetStatusComboBox.addItem( resource.getString( "Off" ) );
        internetStatusComboBox.addItem( resource.getString( "On" ) );
        initFields();
        blockPeriodCheckBox.addActionListener( new ActionListener() {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                changeBlockStatus();
            }
        } );
        blockedComboBox.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                if( blockedComboBox.getSelectedIndex() == 0 )
                {
                    blockPeriodCheckBox.setSelected( false );
                    blockPeriodCheckBox.setEnabled( false );
                }
                else
                    blockPeriodCheckBox.setEnabled( true );
            }
        } );
        unlimitedModeCheckBox.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                if( unlimitedModeCheckBox.isSelected() && !Dialogs.showYesNoDialog( resource.getString( "Unlimited warning" ) ) )
                    unlimitedModeCheckBox.setSelected( false );
            }
        } );
        createButton.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                createAccessCard( aid );

            }
        } );
        final JFrame frame = new JFrame();
        frame.setPreferredSize(new Dimension(600, 400));
        new JToolBar();
        final JPopupMenu popup = new JPopupMenu();
        popup.add(new JMenuItem(new AbstractAction(resource.getString("Activate card")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    String message = AccountFunctions.irdetoActivateCard(irdetoAccessCardTextField.getText());
                    JOptionPane.showMessageDialog(frame, message);
                } catch (UrfaException exception) {
                    JOptionPane.showMessageDialog(frame, exception.getMessage());
                }
            }
        }));
        popup.add(new JMenuItem(new AbstractAction(resource.getString("Deactivate card")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    String message = AccountFunctions.irdetoDeactivateCard(irdetoAccessCardTextField.getText());
                    JOptionPane.showMessageDialog(frame, message);
                } catch (UrfaException exception) {
                    JOptionPane.showMessageDialog(frame, exception.getMessage());
                }
            }
        }));
        popup.add(new JMenuItem(new AbstractAction(resource.getString("Pair chipset")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    String message = AccountFunctions.irdetoPairChipset(irdetoAccessCardTextField.getText(), irdetoSTBSerialNumberField.getText());
                    JOptionPane.showMessageDialog(frame, message);
                } catch (UrfaException exception) {
                    JOptionPane.showMessageDialog(frame, exception.getMessage());
                }
            }
        }));
        popup.add(new JMenuItem(new AbstractAction(resource.getString("Unpair all chipsets")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    String message = AccountFunctions.irdetoUnpairAllChipsets(irdetoAccessCardTextField.getText());
                    JOptionPane.showMessageDialog(frame, message);
                } catch (UrfaException exception) {
                    JOptionPane.showMessageDialog(frame, exception.getMessage());
                }
            }
        }));
        popup.add(new JMenuItem(new AbstractAction(resource.getString("Reset PIN")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    String message = AccountFunctions.irdetoOverwriteParentalPinCode(irdetoAccessCardTextField.getText());
                    JOptionPane.showMessageDialog(frame, message);
                } catch (UrfaException exception) {
                    JOptionPane.showMessageDialog(frame, exception.getMessage());
                }
            }
        }));
        popup.add(new JMenuItem(new AbstractAction(resource.getString("Synchronize")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    String message = AccountFunctions.irdetoSynchronize(irdetoAccessCardTextField.getText());
                    JOptionPane.showMessageDialog(frame, message);
                } catch (UrfaException exception) {
                    JOptionPane.showMessageDialog(frame, exception.getMessage());
                }
            }
        }));
        queriesButton.addMouseListener( new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                popup.show(e.getComponent(), e.getX(), e.getY());
            }
        });
    }

    @Override
    protected void saveInfo() throws UrfaException
    {
        // Создаем аккаунт, если в диалог открыт только для добавления нового аккаунта
        if( aid == 0 )
        {
            aid = createAccount();
            if( aid != 0 )
                saveAccount();
        }
        else
            saveAccount();
    }

    @Override
    protected void checkInfo() throws IllegalArgumentException
    {
        // Введено ли корректное значение в поле VAT rate
        checkDouble( vatRateTextField, "VAT rate" );
        // Введено ли корректное значение в поле Sale Tax
        checkDouble( saleTaxRateTextField, "Sale tax rate" );
        // Введено ли корректное значение в поле Credit
        checkDouble( creditTextField, "Credit" );

        /*
         * При установленном settingListeners дальнейшие проверки не выполняются
         */
        if( settingListeners )
            return;

         /*
         * Проверка корректности введенного значения ставки НДС
         */
        if( Double.parseDouble( vatRateTextField.getText() ) != 0   &&
            (Double.parseDouble( vatRateTextField.getText() ) < 1    ||
            Double.parseDouble( vatRateTextField.getText() ) > 100) )
        {
            if( JOptionPane.showConfirmDialog( this, resource.getString( "Are you sure" ) + " \"" +
                resource.getString( "VAT rate" ) + "\" = " + vatRateTextField.getText() + "%?",
                "Warning", JOptionPane.OK_CANCEL_OPTION ) != JOptionPane.OK_OPTION )
                throw new IllegalArgumentException( "" );
        }

        /*
         * Проверка корректности введенного значения ставки НСП
         */
        if( Double.parseDouble( saleTaxRateTextField.getText() ) != 0   &&
            (Double.parseDouble( saleTaxRateTextField.getText() ) < 1   ||
            Double.parseDouble( saleTaxRateTextField.getText() ) > 100) )
        {
            if( JOptionPane.showConfirmDialog( this, resource.getString( "Are you sure" ) + " \"" +
                resource.getString( "Sale tax rate" ) + "\" = " + saleTaxRateTextField.getText() + "%?",
                "Warning", JOptionPane.OK_CANCEL_OPTION ) != JOptionPane.OK_OPTION )
                throw new IllegalArgumentException( "" );
        }

        /*
         * Проверка правильности ввода внешнего идентификатора аккаунта
         */
        if( !externalIdStart.equals( externalIdTextField.getText() ) )
        {
            try
            {
                if( UrfaManagerImpl.getInstance().isPermitted( new int[]{ 8248, 8250 } ) )
                {
                    UrfaIsAccountExternalIdUsed isAccExId = new UrfaIsAccountExternalIdUsed( UrfaManagerImpl.getInstance() );
                    isAccExId.setExternalId( externalIdTextField.getText() );
                    isAccExId.call();
                    if( isAccExId.getAid() != 0 && isAccExId.getAid() != aid )
                    {
                        log.log( 1, resource.getString( "External account ID" ) + " - " +
                                    resource.getString( "already exists" ) );
                        externalIdTextField.requestFocus();
                        externalIdTextField.setBackground( new Color( 255, 204, 204 ) );
                        throw new IllegalArgumentException();
                    }
                }
            }
            catch( UrfaException e )
            {
                log.log( 1, e );
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Инициализировать поля диалога начальными значениями
     */
    private void initFields() throws UrfaException
    {
        /*
         * Добавляем возможные состояния блокировки аккаунта
         */
        blockedComboBox.addItem( new BlockTypeItem( 0, Utils.getResource().getString("Not blocked") ) );
        blockedComboBox.addItem( new BlockTypeItem( 256, Utils.getResource().getString("Administrative block") ) );

        /*
         * Если aid = 0, то генерируем новый аккаунт, заполняя дефолтные
         * значения полей
         */
        if( aid == 0 )
        {
            blockPeriodCheckBox.setEnabled( false );
            balanceLabel.setEnabled( false );
            accountLabel.setEnabled( false );
            if( Utils.isAdmin() )
            {
                UrfaGetRegistryForm getRgForm =
                    new UrfaGetRegistryForm( UrfaManagerImpl.getInstance() );
                getRgForm.setGroupId( 9 );
                getRgForm.setObjectId( 0 );
                getRgForm.call();
                for(int i=0; i<getRgForm.getCount(); i++)
                {
                    if(getRgForm.getDescriptionArray1()[i].equalsIgnoreCase("Default vat rate"))
                    {
                        try
                        {
                            vatRateTextField.setText(""+(Double.parseDouble(getRgForm.getValueArray2()[i][0])*100));
                        } catch (NumberFormatException nfe)
                        {
                            log.log(2, "default_vat_rate format is incorrect");
                        }
                        break;
                    }
                }
            }
        }
        else
        {
            /*
             * Загружаем информацию об аккаунте
             */
            Account acc = AccountFunctions.getAccount( aid );
            accountIdTextField.setText( "" + acc.getAccountId() );
            internetStatusComboBox.setSelectedIndex( acc.getIntStatus() );
            irdetoAccessCardTextField.setText( acc.getIrdetoAccessCard() );
            irdetoSTBSerialNumberField.setText( acc.getIrdetoSTBSerialNumber() );
            prevBlockState = acc.getBlocked();
            if( prevBlockState == 0 )
            {
                blockedComboBox.setSelectedIndex( 0 );
                blockPeriodCheckBox.setEnabled( false );
            }
            else if( (prevBlockState & 0x100) != 0 )
            {
                blockedComboBox.setSelectedIndex( 1 );
            }
            else if( (prevBlockState & 1) != 0 )
            {
                blockedComboBox.addItem( new BlockTypeItem( 1, Utils.getResource().getString("User block") ) );
                blockedComboBox.setSelectedIndex( 2 );
            }
            else // прочие (не административные) блокировки
            {
                blockedComboBox.addItem( new BlockTypeItem( prevBlockState, Utils.getResource().getString("Yes (non admin block)") ) );
                blockedComboBox.setSelectedIndex( 2 );
            }
            vatRateTextField.setText( ""+((double)(long)(acc.getVatRate()*10000))/100 );
            creditTextField.setText( "" + ((double)(long)(acc.getCredit()*1000))/1000 );
            saleTaxRateTextField.setText( ""+((double)(long)(acc.getSaleTaxRate()*10000))/100 );
            balanceTextField.setText( "" + ((double)(long)(acc.getBalance()*1000))/1000 );
            if( Utils.isAdmin() )
            {
                if( acc.getUnlimited() == 1 )
                    unlimitedModeCheckBox.setSelected( true );

                if( acc.getAutoEnableInet() != 0 )
                    autoInetEnableCheckBox.setSelected( true );

                externalIdTextField.setText( acc.getExternalId() );
                externalIdStart = acc.getExternalId();
                if( UrfaManagerImpl.getInstance().isPermitted( new int[]{ 17674 } ) )
                {
                    UrfaGetAccessCardStatus getCardStatus =
                        new UrfaGetAccessCardStatus( UrfaManagerImpl.getInstance() );
                    getCardStatus.setAccountId( aid );
                    getCardStatus.call();

                    /*
                     * Если status > 0, то это id карты, которая уже есть
                     * status == 0 - отображаем кнопку для генерации карты
                     */
                    if( getCardStatus.getStatus() > 0 )
                        accessCardTextField.setText( (new Integer
                            ( getCardStatus.getStatus() )).toString() );
                    else if( getCardStatus.getStatus() == 0 )
                        createButton.setEnabled( true );
                }

                UrfaGetRequirementPayment getRqPayment =
                    new UrfaGetRequirementPayment( UrfaManagerImpl.getInstance() );
                getRqPayment.setAccountId( acc.getAccountId() );
                getRqPayment.call();
                requirementPaymentTextField.setText( "" + getRqPayment.getResult() );
            }
            else
            {
                // Получить сумму требуемого платежа
                UrfaDealerGetRequirementPayment getRqPayment =
                    new UrfaDealerGetRequirementPayment( UrfaManagerImpl.getInstance() );
                getRqPayment.setAccountId( acc.getAccountId() );
                getRqPayment.call();
                requirementPaymentTextField.setText( "" + getRqPayment.getResult() );
            }
        }
    }

    /**
     * Инициализация полей GUI, требующих явного задания
     */
    private void createUIComponents()
    {
        // Создание dateTimePicker'ов для диалога
        startPeriodDateTime = new JDateTime();
        startPeriodDateTime.setDate( TZ.getCoreTime() );
        startPeriodDateTime.setEnabled( false );

        endPeriodDateTime = new JDateTime();
        endPeriodDateTime.setDate( new Date( 2000000000000L ) );
        endPeriodDateTime.setEnabled( false );

        // Поле ввода внешнего идентификатора для аккаунта
        externalIdTextField = new PermissionTextField( new int[]{ 8249, 8248 } );
    }

    /**
     * Активировать/деактивировать поля ввода времени блокировки аккаунта
     */
    private void changeBlockStatus()
    {
        if( blockPeriodCheckBox.isSelected() )
        {
            startPeriodDateTime.setEnabled( true );
            endPeriodDateTime.setEnabled( true );
        }
        else
        {
            startPeriodDateTime.setEnabled( false );
            endPeriodDateTime.setEnabled( false );
        }
    }

    /**
     * Создать аккаунт
     */
    private int createAccount() throws UrfaException
    {
        // Создаем аккаунт
        int accId = AccountFunctions.addAccount(uid);
        return accId;
    }

    /**
     * Отредактировать информацию об аккаунте
     */
    private void saveAccount() throws UrfaException
    {
        Account accEdited = new Account();

        accEdited.setAccountId( aid );

        int blocked = ((BlockTypeItem)blockedComboBox.getSelectedItem()).typeVal;
        if( prevBlockState == blocked )
            blocked |= 0x2000; // флаг ставится, если тип блокировки не изменился
        accEdited.setBlocked( blocked );

        /*
         * Период блокировки передается, только если он включен
         */
        if( blockPeriodCheckBox.isSelected() )
        {
            accEdited.setStartDate( (int)(startPeriodDateTime.getDate().getTime()/1000L) );
            accEdited.setEndDate( (int)(endPeriodDateTime.getDate().getTime()/1000L) );
        }

        accEdited.setCredit( Double.parseDouble( creditTextField.getText() ) );

        accEdited.setIntStatus( internetStatusComboBox.getSelectedIndex() );

        accEdited.setSaleTaxRate( Double.parseDouble( saleTaxRateTextField.getText() )/100);

        accEdited.setVatRate( Double.parseDouble( vatRateTextField.getText() )/100);

        // Настройки будут передаваться только, если залогинен админ
        if( Utils.isAdmin() )
        {
            accEdited.setUnlimited( unlimitedModeCheckBox.isSelected() ? 1 : 0 );

            accEdited.setAutoEnableInet( (autoInetEnableCheckBox.isSelected()) ? 1 : 0 );

            accEdited.setExternalId( externalIdTextField.getText() );
        }
        accEdited.setIrdetoAccessCard( irdetoAccessCardTextField.getText() );
        accEdited.setIrdetoSTBSerialNumber( irdetoSTBSerialNumberField.getText() );

        // Редактируем аккаунт
        AccountFunctions.editAccount( accEdited );
    }

    /**
     * Создать карту доступа к IPTV
     * @param aid id аккаунта
     */
    private void createAccessCard( final Integer aid )
    {
        UrfaCreateAccessCard createAccessCard =
            new UrfaCreateAccessCard( UrfaManagerImpl.getInstance() );
        createAccessCard.setAccountId( aid );
        try
        {
            createAccessCard.call();
        }
        catch (UrfaException e)
        {
            e.printStackTrace();
        }

        // Не удалось создать карту
        if( createAccessCard.getResult() == 0 )
        {
            log.log( 1, resource.getString( "Failed to create IPTV access card" ) );
            return;
        }

        // Узнаем когда закончится создание карты
        new Thread()
        {
            @Override
            public void run()
            {
                createButton.setEnabled( false );
                createButton.setIcon( new ImageIcon(
                    getClass().getResource(
                        "/biz/evtaro/utmutils/swing/resourses/icons/refresh16.png" ) ) );
                for( int i = 0; i < 10; i++ )
                {
                    try{ Thread.sleep( 500 ); }
                    catch (InterruptedException e1) {}

                    // Получаем статус операции
                    UrfaGetAccessCardStatus getCardStatus =
                        new UrfaGetAccessCardStatus( UrfaManagerImpl.getInstance() );
                    getCardStatus.setAccountId( aid );
                    try
                    {
                        getCardStatus.call();
                    }
                    catch( UrfaException e )
                    {
                        break;
                    }

                    /*
                     * Если status > 0, то это id созданной карты
                     */
                    if( getCardStatus.getStatus() > 0 )
                    {
                        accessCardTextField.setText( (new Integer
                            ( getCardStatus.getStatus() )).toString() );
                        break;
                    }
                }
                createButton.setIcon( null );
                if( accessCardTextField.getText().isEmpty() )
                    createButton.setEnabled( true );
            }
        }.start();
    }

    /**
     * Method generated by IntelliJ IDEA GUI Designer
     * >>> IMPORTANT!! <<<
     * DO NOT edit this method OR call it in your code!
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$()
    {
        createUIComponents();
        contentPane = new JPanel();
        contentPane.setLayout( new BorderLayout( 0, 0 ) );
        final JPanel _panel1 = new JPanel();
        _panel1.setLayout( new GridBagLayout() );
        contentPane.add( _panel1, BorderLayout.CENTER );
        accountIdTextField = new JTextField();
        accountIdTextField.setEditable( false );
        GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( accountIdTextField, gbc );
        final JLabel _label1 = new JLabel();
        this.$$$loadLabelText$$$( _label1, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Block type" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 14;
        gbc.gridwidth = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label1, gbc );
        accountLabel = new JLabel();
        this.$$$loadLabelText$$$( accountLabel, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Account" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( accountLabel, gbc );
        blockedComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 14;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( blockedComboBox, gbc );
        creditTextField = new JTextField();
        creditTextField.setText( "0.0" );
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 2;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( creditTextField, gbc );
        final JLabel _label2 = new JLabel();
        this.$$$loadLabelText$$$( _label2, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Credit" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label2, gbc );
        balanceLabel = new JLabel();
        this.$$$loadLabelText$$$( balanceLabel, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Ballance" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( balanceLabel, gbc );
        balanceTextField = new JTextField();
        balanceTextField.setEditable( false );
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( balanceTextField, gbc );
        hiddenTextField = new JTextField();
        hiddenTextField.setVisible( false );
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 11;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( hiddenTextField, gbc );
        final JLabel _label3 = new JLabel();
        this.$$$loadLabelText$$$( _label3, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Block period" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 16;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label3, gbc );
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 16;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( startPeriodDateTime, gbc );
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 16;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( endPeriodDateTime, gbc );
        blockPeriodCheckBox = new JCheckBox();
        blockPeriodCheckBox.setText( "" );
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 16;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        _panel1.add( blockPeriodCheckBox, gbc );
        final JLabel _label4 = new JLabel();
        this.$$$loadLabelText$$$( _label4, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "VAT rate" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridwidth = 2;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label4, gbc );
        vatRateTextField = new JTextField();
        vatRateTextField.setText( "0.0" );
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 4;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( vatRateTextField, gbc );
        final JLabel _label5 = new JLabel();
        this.$$$loadLabelText$$$( _label5, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Sale tax rate" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 4;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label5, gbc );
        final JLabel _label6 = new JLabel();
        _label6.setText( "%" );
        gbc = new GridBagConstraints();
        gbc.gridx = 7;
        gbc.gridy = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( _label6, gbc );
        saleTaxRateTextField = new JTextField();
        saleTaxRateTextField.setText( "0.0" );
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 4;
        gbc.gridwidth = 2;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( saleTaxRateTextField, gbc );
        final JLabel _label7 = new JLabel();
        _label7.setText( "%" );
        gbc = new GridBagConstraints();
        gbc.gridx = 13;
        gbc.gridy = 4;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        _panel1.add( _label7, gbc );
        final JPanel _vStrut1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( _vStrut1, gbc );
        final JPanel _vSpacer1 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer1, gbc );
        final JPanel _vSpacer2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 3;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer2, gbc );
        final JPanel _vSpacer3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 15;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer3, gbc );
        final JPanel _vStrut2 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 8;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( _vStrut2, gbc );
        final JPanel _vStrut3 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 10;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( _vStrut3, gbc );
        unlimitedModeLabel = new JLabel();
        this.$$$loadLabelText$$$( unlimitedModeLabel, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Unlimited account" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 18;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( unlimitedModeLabel, gbc );
        unlimitedModeCheckBox = new JCheckBox();
        unlimitedModeCheckBox.setText( "" );
        unlimitedModeCheckBox.setToolTipText( ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Unlimited mode hint" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 18;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        _panel1.add( unlimitedModeCheckBox, gbc );
        final JPanel _vSpacer4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 13;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer4, gbc );
        final JPanel _vSpacer5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 17;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer5, gbc );
        final JPanel _vStrut4 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 16;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( _vStrut4, gbc );
        internetStatusComboBox = new JComboBox();
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 12;
        gbc.gridwidth = 4;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( internetStatusComboBox, gbc );
        final JLabel _label8 = new JLabel();
        this.$$$loadLabelText$$$( _label8, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Internet status" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 12;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label8, gbc );
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( externalIdTextField, gbc );
        externalIdLabel = new JLabel();
        this.$$$loadLabelText$$$( externalIdLabel, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "External account ID" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( externalIdLabel, gbc );
        autoInetEnableLabel = new JLabel();
        this.$$$loadLabelText$$$( autoInetEnableLabel, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Auto enable inet" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( autoInetEnableLabel, gbc );
        autoInetEnableCheckBox = new JCheckBox();
        autoInetEnableCheckBox.setText( "" );
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 12;
        gbc.anchor = GridBagConstraints.WEST;
        _panel1.add( autoInetEnableCheckBox, gbc );
        final JPanel _vSpacer6 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 5;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer6, gbc );
        final JLabel _label9 = new JLabel();
        this.$$$loadLabelText$$$( _label9, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "IPTV access card" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label9, gbc );
        final JPanel _panel2 = new JPanel();
        _panel2.setLayout( new GridBagLayout() );
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.BOTH;
        _panel1.add( _panel2, gbc );
        accessCardTextField = new JTextField();
        accessCardTextField.setEditable( false );
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel2.add( accessCardTextField, gbc );
        final JPanel _vStrut5 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel2.add( _vStrut5, gbc );
        createButton = new JButton();
        createButton.setEnabled( false );
        this.$$$loadButtonText$$$( createButton, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Create" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel2.add( createButton, gbc );
        final JLabel _label10 = new JLabel();
        this.$$$loadLabelText$$$( _label10, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Requirement payment" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 6;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label10, gbc );
        requirementPaymentTextField = new JTextField();
        requirementPaymentTextField.setEditable( false );
        gbc = new GridBagConstraints();
        gbc.gridx = 11;
        gbc.gridy = 6;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel1.add( requirementPaymentTextField, gbc );
        final JPanel _vSpacer7 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 11;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer7, gbc );
        final JLabel _label11 = new JLabel();
        this.$$$loadLabelText$$$( _label11, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Irdeto IPTV access card" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label11, gbc );
        final JPanel _vSpacer8 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 7;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer8, gbc );
        final JPanel _panel3 = new JPanel();
        _panel3.setLayout( new GridBagLayout() );
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 8;
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.BOTH;
        _panel1.add( _panel3, gbc );
        irdetoAccessCardTextField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel3.add( irdetoAccessCardTextField, gbc );
        queriesButton = new JButton();
        this.$$$loadButtonText$$$( queriesButton, ResourceBundle.getBundle( "biz/evtaro/utmutils/swing/localization/Language" ).getString( "Queries" ) );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel3.add( queriesButton, gbc );
        final JPanel _vSpacer9 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 6;
        gbc.gridy = 18;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer9, gbc );
        final JLabel _label12 = new JLabel();
        _label12.setText( "Irdeto IPTV STB" );
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 10;
        gbc.anchor = GridBagConstraints.EAST;
        _panel1.add( _label12, gbc );
        final JPanel _vSpacer10 = new JPanel();
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 9;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _vSpacer10, gbc );
        final JPanel _panel4 = new JPanel();
        _panel4.setLayout( new GridBagLayout() );
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 10;
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.BOTH;
        _panel1.add( _panel4, gbc );
        irdetoSTBSerialNumberField = new JTextField();
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panel4.add( irdetoSTBSerialNumberField, gbc );
        final JPanel _panel5 = new JPanel();
        _panel5.setLayout( new GridBagLayout() );
        gbc = new GridBagConstraints();
        gbc.gridx = 9;
        gbc.gridy = 10;
        gbc.gridwidth = 4;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.VERTICAL;
        _panel1.add( _panel5, gbc );
        _label1.setLabelFor( blockedComboBox );
        accountLabel.setLabelFor( accountIdTextField );
        _label2.setLabelFor( creditTextField );
        balanceLabel.setLabelFor( balanceTextField );
        _label4.setLabelFor( vatRateTextField );
        _label5.setLabelFor( saleTaxRateTextField );
        _label8.setLabelFor( internetStatusComboBox );
        _label10.setLabelFor( balanceTextField );
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadLabelText$$$( JLabel label, String text )
    {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for( int i = 0; i < text.length(); i++ )
        {
            if( text.charAt( i ) == '&' )
            {
                i++;
                if( i == text.length() ) break;
                if( !haveMnemonic && text.charAt( i ) != '&' )
                {
                    haveMnemonic = true;
                    mnemonic = text.charAt( i );
                    mnemonicIndex = result.length();
                }
            }
            result.append( text.charAt( i ) );
        }
        label.setText( result.toString() );
        if( haveMnemonic )
        {
            label.setDisplayedMnemonic( mnemonic );
            label.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }

    /**
     * @noinspection ALL
     */
    private void $$$loadButtonText$$$( AbstractButton button, String text )
    {
        StringBuffer result = new StringBuffer();
        boolean haveMnemonic = false;
        char mnemonic = '\0';
        int mnemonicIndex = -1;
        for( int i = 0; i < text.length(); i++ )
        {
            if( text.charAt( i ) == '&' )
            {
                i++;
                if( i == text.length() ) break;
                if( !haveMnemonic && text.charAt( i ) != '&' )
                {
                    haveMnemonic = true;
                    mnemonic = text.charAt( i );
                    mnemonicIndex = result.length();
                }
            }
            result.append( text.charAt( i ) );
        }
        button.setText( result.toString() );
        if( haveMnemonic )
        {
            button.setMnemonic( mnemonic );
            button.setDisplayedMnemonicIndex( mnemonicIndex );
        }
    }

    /**
     * @noinspection ALL
     */
    @Override
    public JComponent $$$getRootComponent$$$()
    {
        return contentPane;
    }

    /**
     * Элемент списка типов блокировки аккаунта
     */
    private class BlockTypeItem
    {
        public int typeVal;
        public String typeString;

        public BlockTypeItem( int bv, String bs )
        {
            typeVal = bv;
            typeString = bs;
        }

        @Override
        public String toString()
        {
            return typeString;
        }
    }
}
