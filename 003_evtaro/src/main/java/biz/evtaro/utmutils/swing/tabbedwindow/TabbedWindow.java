package biz.evtaro.utmutils.swing.tabbedwindow;

import biz.evtaro.swing.JSideMenu;
import biz.evtaro.swing.JSideMenuGroup;
import biz.evtaro.swing.JSideMenuItem;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.control.shortcuts.Shortcuts;
import biz.evtaro.utmutils.control.trayicon.UTMTrayIcon;
import biz.evtaro.utmutils.swing.localization.ResourceBundleWrapper;
import biz.evtaro.utmutils.swing.tab.TabPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;

/**
 * Собственное окно со вкладками
 * 
 */
@SuppressWarnings("serial")
public abstract class TabbedWindow extends JFrame {
	private JSplitPane splitPane; // окно, с двумя панелями
	private JPanel leftPanel;
	private JScrollPane leftScrollPane; // контейнер для меню
	private JPanel rightPanel; // контейнер для вкладок
	private JPanel bottomPanel; // контенер для внизу формы
	private JLabel shortcutLabel;
	private JLabel menuIndicator;
	private JLabel icon;
	protected JPanel iconPanel;
	protected JPanel mainPanel;
	private JPanel tabNamePanel;
	private JPanel shortcutPanel;
	private JSideMenuItem currentSMI = null;

	private Vector<TabPanel> menuVector;
	protected static final Logger log = Utils.getLogger(); // логгер
	protected ResourceBundleWrapper resource = Utils.getResource();
	protected int id;
	private boolean opened = false;

	/**
	 * Создает экземпляр класса TabbedWindow
	 */
	public TabbedWindow() {
		this(0);
	}

	/**
	 * Создает экземпляр класса TabbedWindow
	 * 
	 * @param id
	 *            - id данного окна
	 */
	public TabbedWindow(int id) {
		log.log(10, "Constructor for " + getWindowTitle());
		this.id = id;
		$$$setupUI$$$();
		URL iconURL = getClass().getResource(
				"/biz/evtaro/utmutils/swing/resourses/icons/logo32.png");
		ImageIcon icon = new ImageIcon(iconURL);
		setIconImage(icon.getImage());
		setSize(getWindowSize()); // задаем размер окна
		Dimension wndSize =Toolkit.getDefaultToolkit().getScreenSize();
		Dimension myWndSize =this.getSize();
		this.setLocation((wndSize.width - myWndSize.width)/2, (wndSize.height - myWndSize.height)/2);
		setTitle(Utils.getResource().getString(getWindowTitle()));// задаем название
																	// окна
		add(mainPanel);

		log.log(10, "Initializing " + getWindowTitle());
		init();
		log.log(10, "Initializing " + getWindowTitle() + " complete");

		if (getWindowMenuBar() != null) // проверяем на наличие области для меню
			this.setJMenuBar(getWindowMenuBar());// если
																				// есть,
																				// устанавливаем

		if (getBottomPanel() != null)
			bottomPanel.add(getBottomPanel(), BorderLayout.CENTER); // если
																	// добавлена
																	// панель
																	// внизу
																	// формы,
																	// то
																	// добавить

		log.log(10, "Seting tab panels for " + getWindowTitle());
		this.setTabPanels(getTabPanels()); // задаем панели
		log.log(10, "Seting tab panels for "
				+ getWindowTitle() + " complete");
	}

	/**
	 * инициализация
	 */
	protected abstract void init();

	/**
	 * Получить панель внизу окна
	 */
	protected Component getBottomPanel() {
		return null;
	}

	/**
	 * Задать список, содержащий вкладки
	 * 
	 * @param menuVector
	 *            - вектор из вкладок
	 */
	protected void setTabPanels(final Vector<TabPanel> menuVector) {
		this.menuVector = menuVector;
		// создаем JSideMenu
		JSideMenu menu = new JSideMenu();

		/*
		 * Последовательно добавляет вкладки в меню: 1. объект TabPanel 2. Имя
		 * вкладки 3. Смалл иконку 4. Action для выбора вкладки
		 */
		Map<String, JSideMenuGroup> map = new LinkedHashMap<String, JSideMenuGroup>();
		for (final TabPanel tp : this.menuVector) {
			if (tp.isAllowedRefresh()) {// если разрешено обновление
										// вкладки
				JSideMenuGroup smg = null;
				if (map.containsKey(tp.getGroupName()))
					smg = map.get(tp.getGroupName());
				else {
					smg = new JSideMenuGroup(
							resource.getString(tp.getGroupName()));
					menu.add(smg);
					map.put(tp.getGroupName(), smg);
				}

				final JSideMenuItem smi = new JSideMenuItem(
						resource.getString(tp.getTabName()),
						tp.getSmallIcon()); // добавляем
																				// кнопку
																				// со
																				// смалл
																				// иконкой
				tp.setSideMenuItem(smi);
				smi.addActionListener(new ActionListener() {// добавляем
																		// ей
																		// слушателя
														// будет
						// 1.Задавать вкладку
						// panel
						// 2.Устанавливать имя вкладки
						// indicator
						// 3.Устанавливать смалл иконку
						// indicator
						// 4.Устанавливать шорткат
						// вкладки
						@Override
						public void actionPerformed(ActionEvent e) {
							setTab(tp, smi);
						}
					});
				smg.add(smi);
				if (!opened)// то задаем по умолчанию первую
				{
					opened = true;
					setTab(tp, smi);
				}

			}
		}
		// тут задать шорт-каты
		log.log(10, "Seting shortcuts for "
				+ getWindowTitle());
		setShortcuts();
		log.log(10, "Seting shortcuts for "
				+ getWindowTitle() + " complete");
		leftScrollPane.setViewportView(menu);
		if (map.size() != 0)
			((JSideMenuGroup) map.values().toArray()[0]).setMinimized(false); // раскрываем
																				// первую
																				// группу
	}

	/**
	 * Задать шорт-каты для вкладок с правами
	 */
	public void setShortcuts() {
		for (TabPanel tp : menuVector) {
			if (tp.isAllowedRefresh()) {
				if (Shortcuts.getShortcut(tp.getTabType(), tp.getTabName()) != ' ')
					setShortcut(tp, Shortcuts.getShortcut(tp.getTabType(),
							tp.getTabName()));
				else
					removeShortcut(tp);// если шорткат не задан, отменяем его
			}
		}
	}

	/**
	 * Удалить шорткат
	 * 
	 * @param tp
	 *            - вкладка
	 */
	private void removeShortcut(TabPanel tp) {
		InputMap iMap = ((JComponent) this.getContentPane())
				.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		if (iMap.keys() != null)
			for (KeyStroke key : iMap.keys())
				if (tp.getTabName().equals(iMap.get(key)))
					iMap.remove(key); // и клавишу прежнего шортката
		((JComponent) this.getContentPane()).getActionMap().remove(tp.getTabName());
	}

	/**
	 * Задать шорткат
	 * 
	 * @param tp
	 *            - вкладка
	 * @param c
	 *            - клавиша шортката
	 */
	private void setShortcut(final TabPanel tp, char c) {
		JComponent jContentPane = (JComponent) this.getContentPane(); // получаем
																		// ссылку
																		// на
																		// конетйнер,
																		// для
																		// кнопок
		InputMap iMap = jContentPane
				.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap amap = jContentPane.getActionMap();
		removeShortcut(tp); // убираем прежний шорткат вкладки
		iMap.put(KeyStroke.getKeyStroke("alt " + c), tp.getTabName());// задаем
																		// нажатие
																		// alt+*
																		// на
																		// клавиатуре
		amap.put(tp.getTabName(), new AbstractAction(tp.getTabName()) { // при
																				// получении
																				// команды
																				// подстановть
																				// кнопку
			@Override
			public void actionPerformed(ActionEvent ev) {
				tp.getSideMenuItem().doClick();// нажимаем кнопку в меню
			}
		});
	}

	/**
	 * Установить вкладку
	 * 
	 * @param panel
	 *            - вкладка
	 * @param currentSMI
	 *            - текущая SMI
	 */
	public void setTab(TabPanel panel, JSideMenuItem currentSMI) {
		splitPane.setRightComponent(panel.getPanel());// задаем текущую
														// вкладку
		menuIndicator.setText(resource.getString(panel.getTabName()));// устанавливаем
																		// имя
																		// вкладки
		if (Shortcuts.getShortcut(panel.getTabType(), panel.getTabName()) != ' ')
			shortcutLabel
					.setText(resource.getString("Shortcut") + ": [Alt] + "
							+ Shortcuts.getShortcut(panel.getTabType(),
									panel.getTabName()));
		else
			shortcutLabel.setText(resource.getString("Shortcut") + ": ---");
		// иначе убираем шорткат
		icon.setIcon(panel.getBigIcon()); // устанавливаем иконку
		if (this.currentSMI != null) {
			this.currentSMI.clearFont(); // убираем предыдущий выбор, если
											// выбирали до этого
		}
		this.currentSMI = currentSMI; // берем текущий и записываем в текущий
		((JSideMenuGroup) currentSMI.getParent()).setMinimized(false);
		currentSMI.setBoldFont(); // делаем выбор вкладки жирным шрифтом
	}

	/**
	 * Получить меню для формы
	 */
	protected JMenuBar getWindowMenuBar() {
		return null;
	}

	/**
	 * Получить размер окна
	 */
	protected abstract Dimension getWindowSize();

	/**
	 * Получить заголовок окна
	 */
	protected abstract String getWindowTitle();

	/**
	 * Получить панель контейнер для вкладок
	 */
	protected abstract Vector<TabPanel> getTabPanels();

	@Override
	@Deprecated
	public void show() {
		if (this instanceof MainTabbedWindow)
			UTMTrayIcon.getInstance().registerMain(this);
		else
			UTMTrayIcon.getInstance().addFrame(this);
		super.show();
	}

	@Override
	@Deprecated
	public void hide() {
		if (this instanceof MainTabbedWindow)
			UTMTrayIcon.getInstance().unregisterMain(this);
		else
			UTMTrayIcon.getInstance().removeFrame(this);
		super.hide();
	}

	/**
	 * Method generated by IntelliJ IDEA GUI Designer >>> IMPORTANT!! <<<
	 * DO NOT edit this method OR call it in your code!
	 *
	 * @noinspection ALL
	 */
	private void $$$setupUI$$$() {
		mainPanel = new JPanel();
		mainPanel.setLayout(new GridBagLayout());
		final JScrollPane scrollPane1 = new JScrollPane();
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		mainPanel.add(scrollPane1, gbc);
		scrollPane1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(),
				null));
		final JPanel panel1 = new JPanel();
		panel1.setLayout(new GridBagLayout());
		scrollPane1.setViewportView(panel1);
		splitPane = new JSplitPane();
		splitPane.setDividerSize(0);
		splitPane.setEnabled(true);
		splitPane.setOpaque(false);
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		panel1.add(splitPane, gbc);
		// левая часть: меню и под ним панель с названием, иконкой и шорткатом
		final JPanel leftContainer = new JPanel();
		leftContainer.setLayout(new BorderLayout(0, 0));
		leftContainer.setPreferredSize(new Dimension(200, 320));
		splitPane.setLeftComponent(leftContainer);
		leftPanel = new JPanel();
		leftPanel.setLayout(new BorderLayout(0, 0));
		leftPanel.setMinimumSize(new Dimension(250, 5));
		leftPanel.setPreferredSize(new Dimension(250, 5));
		leftContainer.add(leftPanel, BorderLayout.CENTER);
		leftScrollPane = new JScrollPane();
		leftScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		leftPanel.add(leftScrollPane, BorderLayout.CENTER);
		leftScrollPane.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(),
				null));
		rightPanel = new JPanel();
		rightPanel.setLayout(new BorderLayout(0, 0));
		splitPane.setRightComponent(rightPanel);
		bottomPanel = new JPanel();
		bottomPanel.setLayout(new BorderLayout(0, 0));
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(5, 5, 5, 5);
		panel1.add(bottomPanel, gbc);
		final JPanel southPanel = new JPanel();
		southPanel.setLayout(new GridBagLayout());
		leftContainer.add(southPanel, BorderLayout.SOUTH);
		final JPanel panel2 = new JPanel();
		panel2.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		southPanel.add(panel2, gbc);
		panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				null));
		tabNamePanel = new JPanel();
		tabNamePanel.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		panel2.add(tabNamePanel, gbc);
		menuIndicator = new JLabel();
		menuIndicator.setText("    ");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		tabNamePanel.add(menuIndicator, gbc);
		final JPanel panel3 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		tabNamePanel.add(panel3, gbc);
		iconPanel = new JPanel();
		iconPanel.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.fill = GridBagConstraints.BOTH;
		panel2.add(iconPanel, gbc);
		icon = new JLabel();
		icon.setText("      ");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		iconPanel.add(icon, gbc);
		final JPanel panel4 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		iconPanel.add(panel4, gbc);
		shortcutPanel = new JPanel();
		shortcutPanel.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.fill = GridBagConstraints.BOTH;
		panel2.add(shortcutPanel, gbc);
		shortcutLabel = new JLabel();
		shortcutLabel.setText(" ");
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		shortcutPanel.add(shortcutLabel, gbc);
		final JPanel panel5 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		shortcutPanel.add(panel5, gbc);
		final JPanel panel6 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		southPanel.add(panel6, gbc);
		final JPanel panel7 = new JPanel();
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = GridBagConstraints.VERTICAL;
		southPanel.add(panel7, gbc);
	}

	/**
	 * @noinspection ALL
	 */
	public JComponent $$$getRootComponent$$$() {
		return mainPanel;
	}
}
