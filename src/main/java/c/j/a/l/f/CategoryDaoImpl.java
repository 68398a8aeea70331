/*
 * Reads and writes the category table: the insertion adapter binds a FeedCategory's text into a
 * one-column insert, and getCategories turns each row of an id-ordered query back into a
 * FeedCategory.
 */
package c.j.a.l.f;

import a.a.d.b.InsertionAdapter;

import android.database.sqlite.SQLiteStatement;

import app.feeds.dao.CategoryDao;
import app.feeds.model.FeedCategory;
import app.reader.core.feeds.dao.QueryFactory;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

import java.util.List;

public class CategoryDaoImpl implements CategoryDao {
    public final AppDatabase db;
    public final InsertionAdapter<FeedCategory> insertionAdapter;

    public CategoryDaoImpl(AppDatabase db) {
        this.db = db;
        // The insert leaves out id, so AUTOINCREMENT assigns it; bind fills the single placeholder
        // with the category text.
        insertionAdapter = new InsertionAdapter<FeedCategory>(db, "category") {
            @Override
            protected String createQuery() {
                return "INSERT INTO category (category) VALUES (?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, FeedCategory c) {
                QueryFactory.bindAll(stmt, c.category);
            }
        };
    }

    @Override
    public List<FeedCategory> getCategories() {
        // Indexes 0 and 1 follow the select list, so reordering that list means changing the
        // getInt and getString calls too.
        return QueryFactory.readAll(db.query("SELECT id, category FROM category ORDER BY id"), c -> {
            FeedCategory category = new FeedCategory();
            category.id = c.getInt(0);
            category.category = c.getString(1);
            return category;
        });
    }
}
