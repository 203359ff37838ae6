/*
 * Keeps selected products in one local SQLite table and maps rows to and from
 * AllCategoryProductsList objects. createProductTable inserts a row, updateProduct and
 * deleteProduct find rows by the pair of product id and child product id, and getAllProducts
 * returns only rows whose vendor id matches the one saved in Session. Delivery slots and combo
 * items are stored as Gson JSON text and parsed back into lists on read. The table is created on
 * first open and dropped and recreated when the schema version rises; closeDB and deleteAll close
 * the shared connection, which the next getWritableDatabase or getReadableDatabase call reopens.
 */
package com.meltavel.user.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltavel.user.adapters.CategoriesListAdapter;
import com.meltavel.user.models.checkDeliveryTime.Datum;
import com.meltavel.user.models.comboproduct.ComboProduct_Item;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every method that touches the table gets its connection from SQLiteOpenHelper's
 * getWritableDatabase or getReadableDatabase instead of holding one in a field.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Logcat tag
    private static final String LOG = "DatabaseHelper";

    // Database Version
    private static final int DATABASE_VERSION = 3;

    // Database Name
    private static final String DATABASE_NAME = "trakopProductnew";

    // Table Names
    private static final String TABLE_PRODUCT = "tags";




    private static final String KEY_PRODUCT_NAME = "product_name";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_CATEGORY_NAME = "category_name";

    /**
     * The only column getAllProducts filters on.
     */
    private static final String KEY_VENDOR_ID = "vendorId";
    private static final String KEY_PRODUCT_CHILD_QTY = "product_child_qty";
    private static final String KEY_PRODUCT_CHILD_UNIT_NAME = "product_child_unit_Name";

    /**
     * Together with product_id, this column selects the rows that updateProduct and deleteProduct
     * act on.
     */
    private static final String KEY_CHILD_ID = "product_child_id";

    private static final String KEY_PRODUCT_ID = "product_id";

    /**
     * Holds Gson JSON text; a null list is written as the text "null" and comes back as null on
     * read.
     */
    private static final String KEY_DELIVERY_SCHEDULES = "product_delivery_schedules";
    private static final String KEY_COMBO_ITEMS = "key_combo_items";

    private static final String KEY_SELECTED_DELIVERY_SCHEDULE = "selected_schedule";
    private static final String KEY_CHILD_PRODUCT_PRICE = "product_child_price";

    /**
     * Filled from getPricePerUnit on insert and rewritten by updateProduct.
     */
    private static final String KEY_PRICE = "product_pirce";
    private static final String KEY_QUANTITY = "product_qty";

    /**
     * Also filled from getPricePerUnit on insert, but updateProduct never writes it, so it keeps
     * the insert-time value.
     */
    private static final String KEY_SINGLE_QTY_PRICE = "single_qty_price";

    private static final String KEY_PRODUCT_IMAGE = "product_image";

    private static final String KEY_ID = "id";
    /**
     * Set only on insert, from getDateTime, and not read back by any method here.
     */
    private static final String KEY_CREATED_AT = "created_at";
    private static final String KEY_STATUS = "status";

    // Prod childern
    private  static  final String KEY_PROD_CHILD = "prod_child";

    private static final String KEY_DB_CHILD_STRING = "product_childern";

    /**
     * Can hold NULL, since createProductTable writes it only when getInStock is non-null.
     */
    private static final String KEY_IN_STOCK = "in_stock";
    /**
     * Can hold NULL, since createProductTable writes it only when the package quantity is above
     * zero.
     */
    private static final String KEY_PACKAGE_QUANTITY = "package_quantity";


    /**
     * The tax columns are declared TEXT but read back with getInt and getDouble, relying on SQLite
     * converting the stored text to a number.
     */
    private static final String KEY_TAX_ID = "tax_id";
    private static final String KEY_TAX_NAME = "tax_name";
    private static final String KEY_TAX_RATE = "tax_rate";
    private static final String KEY_PRICE_WITHOUT_TAX = "price_without_tax";
    private static final String KEY_IS_TAXABLE = "is_taxable";

    // Table Create Statements
    // Tag table create statement
    private static final String CREATE_TABLE_PRODUCT = "CREATE TABLE "
            + TABLE_PRODUCT + "(" +KEY_CHILD_PRODUCT_PRICE+" DOUBLE,"  +KEY_DELIVERY_SCHEDULES+" TEXT,"
            + KEY_COMBO_ITEMS+" TEXT," + KEY_SELECTED_DELIVERY_SCHEDULE+" TEXT,"
            + KEY_PRODUCT_CHILD_UNIT_NAME+" TEXT,"+KEY_PRODUCT_CHILD_QTY+" INTEGER,"+KEY_DB_CHILD_STRING+" TEXT,"+KEY_PRODUCT_IMAGE+" TEXT,"+KEY_PRODUCT_NAME+" TEXT,"+KEY_CATEGORY_ID+" TEXT,"+KEY_CHILD_ID+" INTEGER,"
            +KEY_IN_STOCK+"  INTEGER  ,"+KEY_PRODUCT_ID+"  INTEGER  ,"+
            KEY_VENDOR_ID+"  INTEGER  ," +KEY_PRICE+" INTEGER,"+KEY_QUANTITY+" INTEGER,"+KEY_SINGLE_QTY_PRICE+" INTEGER,"+KEY_PACKAGE_QUANTITY+" INTEGER,"+
            KEY_CATEGORY_NAME+" TEXT,"+
            KEY_TAX_ID+" TEXT,"+KEY_TAX_NAME+" TEXT,"+KEY_TAX_RATE+" TEXT,"+KEY_PRICE_WITHOUT_TAX+" TEXT,"+KEY_IS_TAXABLE+" TEXT,"+
            KEY_CREATED_AT
            + " DATETIME" + ")";


    /**
     * Kept so getAllProducts can read the current vendor id from Session each time it runs.
     */
    private final Context mContext;
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * The schema has no primary key or unique constraint, so inserting the same product and child
     * pair twice leaves two rows, and updateProduct and deleteProduct then act on both.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_PRODUCT);
    }

    /**
     * Neither version number is checked, so any upgrade discards all rows instead of migrating
     * them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // on upgrade drop older tables
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT);

        // create new tables
        onCreate(db);
    }




    /*
     * Creating a Tag
     */
    public long createProductTable(AllCategoryProductsList product) {
        // Copies the product's fields into one new row; the lists become JSON strings and
        // created_at gets the current local time.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues valuesProduct = new ContentValues();
        valuesProduct.put(KEY_PRODUCT_NAME, product.getName());
        valuesProduct.put(KEY_CATEGORY_ID, product.getCategoryId());
        valuesProduct.put(KEY_CREATED_AT, getDateTime());
        valuesProduct.put(KEY_VENDOR_ID, product.getVendorId());
        valuesProduct.put(KEY_PRODUCT_CHILD_QTY, product.getChildProductQty());
        valuesProduct.put(KEY_PRODUCT_CHILD_UNIT_NAME, product.getChildProductUnitName());
        valuesProduct.put(KEY_CHILD_ID, product.getChildProductId());
        valuesProduct.put(KEY_PRODUCT_ID, product.getId());
        valuesProduct.put(KEY_CHILD_PRODUCT_PRICE, product.getProductChildPrice());
        valuesProduct.put(KEY_DELIVERY_SCHEDULES,new Gson().toJson(product.getSlots()));
        valuesProduct.put(KEY_COMBO_ITEMS,new Gson().toJson(product.getComboProductItemList()));
        valuesProduct.put(KEY_SELECTED_DELIVERY_SCHEDULE, product.getSelected_delivery_schedule());
        valuesProduct.put(KEY_PRICE, product.getPricePerUnit());
        valuesProduct.put(KEY_PRODUCT_IMAGE,product.getImage());
        valuesProduct.put(KEY_QUANTITY, product.getQuantity());
        valuesProduct.put(KEY_SINGLE_QTY_PRICE, product.getPricePerUnit());
        valuesProduct.put(KEY_CATEGORY_NAME, product.getCategoryName());
        valuesProduct.put(KEY_TAX_ID, product.getTax_id());
        valuesProduct.put(KEY_TAX_NAME, product.getTax_name());
        valuesProduct.put(KEY_TAX_RATE, product.getTax_rate());
        valuesProduct.put(KEY_PRICE_WITHOUT_TAX, product.getPrice_without_tax());
        valuesProduct.put(KEY_IS_TAXABLE, product.getIs_taxable());

        // A skipped column stays NULL in the new row rather than holding a default.
        if (product.getInStock() != null) // comming null in some cases
            valuesProduct.put(KEY_IN_STOCK, product.getInStock());
        if (product.getPackageQuantity() > 0) // comming null in some cases
            valuesProduct.put(KEY_PACKAGE_QUANTITY, product.getPackageQuantity());
        // insert row

        long img_id = 0;
        try {
            img_id = db.insertOrThrow(TABLE_PRODUCT, null, valuesProduct);
            // A returned id of -1 sets CategoriesListAdapter.isChildIdAdded to true; any other id
            // sets it to false.
            if (img_id == -1)
                CategoriesListAdapter.isChildIdAdded = true;
            else
                CategoriesListAdapter.isChildIdAdded = false;
        } catch (Exception ex) {
            // When the insert throws, the stack trace is only printed, the flag keeps its previous
            // value and 0 is returned.
            ex.printStackTrace();
        }




        // The new row id, or 0 when the insert threw.
        return img_id;
    }

    /*
     * get all products of the current vendor
     */


    public List<AllCategoryProductsList> getAllProducts() {
        List<AllCategoryProductsList> tags = new ArrayList<AllCategoryProductsList>();
        // The vendor id, defaulting to 0, is placed inside quotes; vendor 7 gives "select * from
        // tags where vendorId='7'", which matches the integer 7 because the column's INTEGER
        // affinity converts the text before comparing.
        String selectQuery = "select * from "
                + TABLE_PRODUCT
                + " where "
                +KEY_VENDOR_ID+"='"+new Session(mContext).getPrefrences(Constants.VENDOR_ID,0)+"'";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (c.moveToFirst()) {
            // Each column is looked up by name on every row, so this loop does not depend on
            // column order in the schema.
            do {
                AllCategoryProductsList td = new AllCategoryProductsList();
                td.setId((c.getInt(c.getColumnIndex(KEY_PRODUCT_ID))));
                td.setVendorId((c.getInt(c.getColumnIndex(KEY_VENDOR_ID))));
                td.setName((c.getString(c.getColumnIndex(KEY_PRODUCT_NAME))));
                td.setCategoryId((c.getInt(c.getColumnIndex(KEY_CATEGORY_ID))));
                td.setSelected_delivery_schedule((c.getInt(c.getColumnIndex(KEY_SELECTED_DELIVERY_SCHEDULE))));
                td.setImage((c.getString(c.getColumnIndex(KEY_PRODUCT_IMAGE))));
                // Read with getDouble, so a fractional quantity stored earlier comes back intact
                // even though the column is declared INTEGER.
                td.setQuantity(Double.valueOf(c.getDouble(c.getColumnIndex(KEY_QUANTITY))));
                td.setChildProductId((c.getInt(c.getColumnIndex(KEY_CHILD_ID))));
                td.setPricePerUnit((c.getDouble(c.getColumnIndex(KEY_PRICE))));
                td.setProductChildPrice(c.getDouble(c.getColumnIndex(KEY_CHILD_PRODUCT_PRICE)));
                td.setChildProductQty(c.getInt(c.getColumnIndex(KEY_PRODUCT_CHILD_QTY)));
                td.setDbProductChildern(c.getString(c.getColumnIndex(KEY_DB_CHILD_STRING)));
                td.setChildProductUnitName(c.getString(c.getColumnIndex(KEY_PRODUCT_CHILD_UNIT_NAME)));
                td.setPackageQuantity(c.getDouble(c.getColumnIndex(KEY_PACKAGE_QUANTITY)));
                td.setCategoryName(c.getString(c.getColumnIndex(KEY_CATEGORY_NAME)));
                td.setInStock(c.getInt(c.getColumnIndex(KEY_IN_STOCK)));
                td.setTax_id((c.getInt(c.getColumnIndex(KEY_TAX_ID))));
                td.setTax_name((c.getString(c.getColumnIndex(KEY_TAX_NAME))));
                td.setTax_rate((c.getDouble(c.getColumnIndex(KEY_TAX_RATE))));
                td.setPrice_without_tax((c.getDouble(c.getColumnIndex(KEY_PRICE_WITHOUT_TAX))));
                td.setIs_taxable((c.getInt(c.getColumnIndex(KEY_IS_TAXABLE))));

                // TypeToken carries the generic element type so Gson builds Datum objects; a NULL
                // column or the text "null" yields a null list.
                ArrayList<Datum> slotsList = new Gson().fromJson(c.getString(c.getColumnIndex(KEY_DELIVERY_SCHEDULES)),
                        new TypeToken<ArrayList<Datum>>() {}.getType());

                td.setSlots(slotsList);

                // Parsed the same way as the slots, into ComboProduct_Item objects.
                List<ComboProduct_Item> comboProduct_itemList =new Gson().fromJson(c.getString(c.getColumnIndex(KEY_COMBO_ITEMS)),
                        new TypeToken<ArrayList<ComboProduct_Item>>() {}.getType());


                td.setComboProductItemList(comboProduct_itemList);

                // adding to tags list
                tags.add(td);
            } while (c.moveToNext());
        }

        // Closed on every path through the loop; when no row matches, the returned list is empty
        // rather than null.
        c.close();
        return tags;
    }

    /*
     * Updating a product
     */
    public int updateProduct(AllCategoryProductsList tag) {
        // Returns the number of rows matched; a tag with id 12 and child id 34 binds the arguments
        // "12" and "34", and 0 means no row has that pair.
        SQLiteDatabase db = this.getWritableDatabase();

        // Only nine columns are written, so name, image, category, vendor and tax fields keep
        // their insert-time values.
        ContentValues values = new ContentValues();
        // Product id and child id are written with the same values used in the where clause, so
        // they never change here.
        values.put(KEY_PRODUCT_ID, tag.getId());
        values.put(KEY_IN_STOCK, tag.getInStock());
        values.put(KEY_QUANTITY, tag.getQuantity());
        values.put(KEY_SELECTED_DELIVERY_SCHEDULE, tag.getSelected_delivery_schedule());
        values.put(KEY_PRICE, tag.getPricePerUnit());
        values.put(KEY_CHILD_ID, tag.getChildProductId());
        values.put(KEY_CHILD_PRODUCT_PRICE, tag.getProductChildPrice());
        values.put(KEY_DELIVERY_SCHEDULES,new Gson().toJson(tag.getSlots()));
        values.put(KEY_COMBO_ITEMS,new Gson().toJson(tag.getComboProductItemList()));

        // updating row
        return db.update(TABLE_PRODUCT, values, KEY_PRODUCT_ID + " = ? AND "+KEY_CHILD_ID+" = ?",
                new String[] { String.valueOf(tag.getId()),String.valueOf(tag.getChildProductId())});
    }

    /*
     * Deleting a tag
     */
    public void deleteProduct(AllCategoryProductsList tag, boolean should_delete_all_tag_todos) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row with this product and child pair, whichever vendor it belongs to.
        db.delete(TABLE_PRODUCT, KEY_PRODUCT_ID + " = ? AND "+KEY_CHILD_ID+" = ?",
                new String[]{String.valueOf(tag.getId()),String.valueOf(tag.getChildProductId())});
    }





    // closing database
    public void closeDB() {
        // SQLiteOpenHelper returns its cached connection, opening one if none is open, so close
        // acts on the instance the other methods used.
        SQLiteDatabase db = this.getReadableDatabase();
        if (db != null && db.isOpen())
            db.close();
    }

    /**
     * get datetime
     * */
    private String getDateTime() {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }


    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Has no where clause, so rows of every vendor are removed, unlike getAllProducts, which
        // only reads the current vendor's rows.
        db.execSQL("delete from " + TABLE_PRODUCT);

        // Closes the shared connection; the next call to getWritableDatabase or
        // getReadableDatabase opens it again.
        db.close();
    }
}
