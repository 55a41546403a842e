package biz.evtaro.projects.utmadmin.gui.custom.tel;

import biz.evtaro.projects.utmadmin.functions.objects.TelDir;
import biz.evtaro.utmutils.control.Logger;
import biz.evtaro.utmutils.control.Utils;
import biz.evtaro.utmutils.swing.table.TableFilter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Dialog zur Auswahl von Richtungen.
 */
public class Dialog_SelectDirs extends JDialog {
	/** Log */
	private Logger log = Utils.getLogger();
	/** Panel */
	private JPanel jPanel;
	/** Feld */
	private JTextField jTextField_ID;
	/** Feld */
	private JTextField jTextField_Name;
	/** Daten Modell */
	private TableModel dataModel;
	/** Direction Vektor */
	private Vector directions;
	/** IDs der gewählten Richtungen */
	private Vector dirs;
	/** Filter für die Daten */
	private TableFilter sorter;
	/** Panel */
	private JPanel jPanel_Buttons;
	/** Der Knopf, mit dem bestätigt wird */
	private JButton jButton_Ok;
	/** Der Knopf wird gedrückt, wenn man ablehnt */
	private JButton jButton_Cancel;
	/** Leerer Raum */
	private static final Dimension vskip = new Dimension( 50 , 10 );
	/** Datum Formatierung */
	private static final DateFormat dformat = DateFormat.getDateInstance( DateFormat.MEDIUM );
	/** Antwort (Ja = 1, Nein = 0) */
	int res;
	/** Vector mit Namen der Spalten */
	private Vector column_names;
	/** Vector mit Antworten */
	private Vector res_vect;
	/** Tabelle mit den Daten */
	private JTable jTable;
	/** Scroll Panel */
	private JScrollPane jScrollPane = new JScrollPane();
	
	/**
	 * Methode um die Antwort zurückzuschicken.
	 */
	public boolean ok() {
		// A dialog closed by the window frame rather than a button leaves res at its default 0, so
		// this then reports false, the same as Cancel.
		return res != 0;
	}
			
	/**
	 * Liste der gewählten Richtungen.
	 */
	public Vector getDirs() {
		// Empty until OK is pressed, because the constructor starts with a new empty vector; after
		// Cancel it stays empty.
		return res_vect;
	}
	
    /**
     * Konstruktor.
     * @param parent - der darüberliegende Container
     * @param title - der Name des Fensters
     * @param vec - ein Vektor mit den IDs der bereits gewählten Richtungen
     */
	public Dialog_SelectDirs( JFrame parent , String title , Vector vec ) {
        // The dialog is modal, so a caller's setVisible(true) blocks until one of the buttons
        // disposes it.
        super( parent , title , true );
        setResizable( true );
        // A copy of the caller's vector is kept, so ticking boxes does not change the caller's
        // list; the chosen IDs are returned by getDirs after OK.
        this.dirs = new Vector( vec );
        this.res_vect = new Vector();
        try {
            init();
            pack(); 
        } 
        catch( Exception e ) {
            e.printStackTrace();
        }
    }
	
    /**
     * Konstruktor.
     * @param parent - der darüberliegende Container
     * @param title - der Name des Fensters
     * @param vec - ein Vektor mit den IDs der bereits gewählten Richtungen
     */
	public Dialog_SelectDirs( JDialog parent , String title , Vector vec ) {
        super( parent , title , true );
        setResizable( true );
        this.dirs = new Vector( vec );
        this.res_vect = new Vector();
        try {
            init();
            pack(); 
        } 
        catch( Exception e ) {
            e.printStackTrace();
        }
    }
	
    /**
     * Initialisation der Daten.
     */
    private void init() throws Exception {
        log = Utils.getLogger();
    	Insets insets = new Insets( 10 , 10 , 10 , 10 );
        jPanel = new InsetPanel( insets );
        jPanel.setBorder( BorderFactory.createTitledBorder( Utils.getResource().getString( "Direction info" )) );       
        
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;        
        gbc.weightx = 1.0; // necessary for the case resize
        gbc.insets = new Insets( 0 , 0 , 0 , 0 );
        jPanel.setLayout(gbl);
        
        gbc.weightx = 1.0;
        
        gbc.gridwidth = 1;
        // The four one-cell spacers plus the REMAINDER spacer below fill the top row, giving the
        // panel a minimum width of five columns of 50 pixels.
        addLabeledComponentToGBL( "" , Box.createRigidArea( vskip ) , gbl , gbc , jPanel );
        addLabeledComponentToGBL( "" , Box.createRigidArea( vskip ) , gbl , gbc , jPanel );
        addLabeledComponentToGBL( "" , Box.createRigidArea( vskip ) , gbl , gbc , jPanel );
        addLabeledComponentToGBL( "" , Box.createRigidArea( vskip ) , gbl , gbc , jPanel );
                
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        
        addLabeledComponentToGBL( "" , Box.createRigidArea( vskip ) , gbl , gbc , jPanel );
        
        column_names = new Vector();
        column_names.add( Utils.getResource().getString( "ID" ) );
        column_names.add( Utils.getResource().getString( "Prefix" ) );
        column_names.add( Utils.getResource().getString( "Direction name" ) );
        column_names.add( Utils.getResource().getString( "Created on" ) );
        column_names.add( Utils.getResource().getString( "Select" ) );
        
        create_table();        
        
        // BoxLayout ignores the BorderLayout constraints passed to add below, so the order of the
        // add calls alone sets the top-to-bottom stacking.
        getContentPane().setLayout(new BoxLayout( getContentPane() , BoxLayout.Y_AXIS));

        getContentPane().add(jPanel, BorderLayout.NORTH);
                
        jScrollPane.getViewport().add( jTable );
    	
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        addLabeledComponentToGBL( ""  , ( Component )jScrollPane , gbl , gbc , jPanel );
        
        getContentPane().add( Box.createRigidArea(new Dimension(1,5)));
        
        jPanel_Buttons = new JPanel();
        jPanel_Buttons.setLayout( new BoxLayout( jPanel_Buttons , BoxLayout.X_AXIS ) );
        
        jButton_Ok = new JButton( Utils.getResource().getString( "Ok" ) );
        jButton_Cancel = new JButton( Utils.getResource().getString( "Cancel" ) );
        
        JLabel missing = new JLabel( "     " );
        
        jPanel_Buttons.add( jButton_Ok );
        jPanel_Buttons.add( missing );
        jPanel_Buttons.add( jButton_Cancel );
        
        getContentPane().add( jPanel_Buttons , BorderLayout.SOUTH );
        
        getContentPane().add( Box.createRigidArea(new Dimension(1,5)));
        
        jButton_Ok.addActionListener( new ActionListener() {
        	public void actionPerformed( ActionEvent evt ) {
        		jButton_Ok_actionPerformed( evt );
        	}
        });
        
        jButton_Cancel.addActionListener( new ActionListener() {
        	public void actionPerformed( ActionEvent evt ) {
        		jButton_Cancel_actionPerformed( evt );
        	}
        });        
    }
  
    /**
     * Methode für die Antwort.
     */
    private void jButton_Ok_actionPerformed( ActionEvent e ) {
    	// Reads through the sorter by model column, so IDs are collected in the displayed row order
    	// whatever order the user has dragged the columns into.
    	res_vect = new Vector();
    	for( int i = 0 ; i < jTable.getRowCount() ; i++ ) {
    		// Column 4 always returns a Boolean from the model, so this cast holds for every row.
    		boolean b = ( ( Boolean )sorter.getValueAt( i , 4 )).booleanValue();
    		if( b )
    			res_vect.add( ( Integer )sorter.getValueAt( i , 0 ) );
    	}    	
    	// restliche Werte einbeziehen, die nicht zur Anzeige kamen
    	// dirs - gewählte Werte, directions - alle angezeigten Richtungen
    	for( int i = 0 ; i < dirs.size() ; i++ ) {
    		Integer integ = ( Integer )dirs.get( i );
    		if( !directions.contains( integ ) ) {
    			if( res_vect.contains( integ ) )
    				continue;
    			res_vect.add( integ );
    		}
    	}
    	// Must be set before dispose so that ok() is correct once the modal show call returns to
    	// the caller.
    	res = 1;
    	this.setVisible( false );
    	this.dispose();
    }    

    /**
     * Methode um die Antwort (Nein) zu schicken.
     */
    private void jButton_Cancel_actionPerformed( ActionEvent e ) {
    	res = 0;
    	this.setVisible( false );
    	this.dispose();
    }
    
    /**
     * Fügt eine Komponente in das GridBagLayout ein.
     */
    private void addLabeledComponentToGBL( Component c , GridBagLayout gbl , GridBagConstraints gbc , Container cont ) {
        gbl.setConstraints( c , gbc );
        cont.add( c );
    }    
    
    /**
     * Fügt eine Komponente mit vorangestelltem Label in das GridBagLayout ein.
     */
    private void addLabeledComponentToGBL( String s , Component c , GridBagLayout gbl , GridBagConstraints gbc , Container cont ) {
        JLabel lab = new JLabel( s );
        // Works on a clone so the caller's constraints are not changed: the label gets one cell
        // and zero horizontal weight, so extra width goes to the component.
        GridBagConstraints gbc1 = (GridBagConstraints)gbc.clone();
        gbc1.insets = new Insets( 2 , 2 , 2 , 0 );
        gbc1.gridwidth = 1;
        gbc1.weightx = 0;
        
        if( c == null )
            c = new JLabel( "" );
        
        gbl.setConstraints( lab , gbc1 );
        cont.add( lab );
        
        // The component uses the caller's constraints unchanged, so a gridwidth of REMAINDER ends
        // the row after it.
        gbl.setConstraints( c , gbc );
        cont.add( c );
    }
    
    /**
     * Methode um zu prüfen, ob eine Richtung gewählt wurde.
     */
    private boolean is_to_add( int dir_id ) {
    	// A linear search run for every checkbox cell drawn, so the cost grows with rows times
    	// chosen IDs.
    	for( int j = 0 ; j < dirs.size() ; j++ ) {
    		if( dir_id == ( ( Integer )dirs.get( j ) ).intValue() )
    			return true;
    	}
    	return false;
    }
    
    /**
	 * Einen gewählten Zeilennummer der Tabelle mit Berücksichtigung von Sortierungen bearbeiten.
	 */
	int getSelectedRowTable() {
		// Converts the row index in the sorted view back to the index in dataModel.
		return sorter.modelIndex( jTable.getSelectedRow() );
	}	
	
	/**
	 * Tabelle mit den zurückgeschickten Daten erstellen.
	 */
	private void create_table() {
   		                        
        // Erstellt die ListenTabelle
        directions = TelDir.getTelDirs( true );

        dataModel = new AbstractTableModel() {
			// These methods always need to be implemented.
			public int getColumnCount() {
				return column_names.size();
			}

			public int getRowCount() {
				return directions.size();		
			}

			public Object getValueAt( int row , int col ) {			
				// Alle möglichen Richtungen
				TelDir dir = ( TelDir )directions.get( row );		

				// Column order here must match column_names, getColumnClass, isCellEditable and
				// the column indexes read in the OK handler.
				if( col == 0 )
					return new Integer( dir.getID() );
				else				
					if( col == 1 )
						return dir.getPrefix();
					else
						if( col == 2 ) 
							return dir.getName();
						else
							if( col == 3 )
								return dformat.format( dir.getCreateDate() );
							else
								if( col == 4 )
									return new Boolean( is_to_add( dir.getID() ) );
								else
									return "";
			}

			// Die Auswahlspalte wird als Checkbox dargestellt.
			public Class getColumnClass( int c ) {
				if( c == 4 )
					return Boolean.class;
				else
					return super.getColumnClass( c );
			}
			
			/**
			 * Namen der Spalten zurückgeben.
			 */
			public String getColumnName( int col ) {
				return ( String )column_names.get( col );
			}
			
			public boolean isCellEditable( int row , int col ) {		
				return ( col == 4 );
			}
			
			// This toggles the ID's membership in dirs and ignores the value passed in; it relies
			// on being called only once per click on column 4.
			public void setValueAt( Object value , int row , int col ) {		
				TelDir dir = ( TelDir )directions.get( row );		
				
				for( int j = 0 ; j < dirs.size() ; j++ ) {
					if( dir.getID() == ( ( Integer )dirs.get( j ) ).intValue() ) {
						dirs.removeElementAt( j );
						return;
					}
				}
				dirs.add( new Integer( dir.getID() ) );
			}
		};	
		
		// The JTable shows the sorter, not dataModel, so row indexes taken from the table are view
		// indexes.
		sorter = new TableFilter( dataModel );		
		jTable = new JTable( sorter );
		sorter.setTableHeader( jTable.getTableHeader() );
		for( int i = 0 ; i < jTable.getColumnModel().getColumnCount() ; i++ )
			jTable.getColumnModel().getColumn( i ).setIdentifier( new Integer( 1 ) );
		jTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		jScrollPane.getViewport().add( jTable );
    }
    
    /**
     * Klasse für die Überschrift ein eigenes Layout zu verpassen.
     */
    class InsetPanel extends JPanel {  
        Insets i;
        InsetPanel( Insets i ) { this.i = i; }
        /**
         * Fixed insets replace the border's own, giving 10 pixels of space on each side inside the
         * titled border.
         */
        public Insets getInsets() { return i; }
    }        
}
